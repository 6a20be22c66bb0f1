/*
 * Plain data holder for recognition results. Each of the three document fields wraps a Data object
 * whose public string fields carry the recognised values, and a caller checks the document for
 * null before reading its data.
 */
package org.cyridor.hello;

/**
 * The documents the server recognised from the uploaded photos (identifyIdentityDocument); a
 * document that was not sent or not recognised is null.
 */
public class IdentityDocument {

    /**
     * Null when no ID card was sent or recognised; name, number, address and validity dates are
     * strings in data.
     */
    public IdCard idCard;

    /**
     * Null when no driving licence was sent or recognised; its fields sit in data, all as strings,
     * dates included.
     */
    public DriverLicense driverLicense;

    /**
     * Null when no vehicle licence was sent or recognised; plate, VIN, engine number and the other
     * values are strings in data.
     */
    public VehicleLicense vehicleLicense;

    public static class IdCard {
        public Data data;

        public static class Data {
            public String name;
            public String sex;
            public String nationality;
            public String birthday;
            public String idCardAddress;
            public String idCardNumber;
            public String idCardIssuingOrg;
            public String idCardTimeFrom;
            public String idCardTimeTo;
        }
    }

    public static class DriverLicense {
        public Data data;

        public static class Data {
            public String drivingLicense;
            public String driverName;
            public String driverSex;
            public String drivingNational;
            public String driverBirthday;
            public String drivingAddress;
            public String drivingDateOfFirstIssue;
            public String drivingIssueBy;
            public String drivingType;
            public String drivingTimeFrom;
            public String drivingTimeTo;
            public String drivingRecordNum;
        }
    }

    public static class VehicleLicense {
        public Data data;

        public static class Data {
            public String plateNumber;
            public String vehicleType;
            public String owner;
            public String ownerAddress;
            public String useCharacter;
            public String carModel;
            public String vin;
            public String engineNo;
            public String carRegTime;
            public String v_issueBy;
        }
    }
}
