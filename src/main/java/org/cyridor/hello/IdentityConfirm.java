/*
 * Holds an account ID with a data object for each of three document types.
 */
package org.cyridor.hello;

public class IdentityConfirm {

    public String accountID;

    public IdentityDocument.IdCard.Data idCard;

    public IdentityDocument.DriverLicense.Data driverLicense;

    public IdentityDocument.VehicleLicense.Data vehicleLicense;
}
