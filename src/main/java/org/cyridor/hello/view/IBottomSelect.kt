/*
 * Contract for a bottom sheet entry: a title, plus an optional tag and id that have defaults.
 */
package org.cyridor.hello.view

interface IBottomSelect {

    val title: String

    val tag:String get() = ""

    val id:Int get() = 0
}
