/*
 * Receives the entry the user tapped in the bottom select sheet.
 */
package org.cyridor.hello.view

interface ISelectCallback {

    fun onSelect(select: IBottomSelect)
}
