/*
 * Declares HomeModel as an empty class with no fields or behavior.
 */
package org.cyridor.hello.home.model

class HomeModel
