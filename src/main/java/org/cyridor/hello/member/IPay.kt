/*
 * Callback that a dialog calls when the user chooses to pay.
 */
package org.cyridor.hello.member

interface IPay {
    fun onPay()
}
