/*
 * Declares an empty class with no fields or methods.
 */
package org.cyridor.hello.liveV2.model

class LotteryModel {

}
