/*
 * On each tick, sets inCheck and starts resolvePositionCheck, but only when the view is neither
 * dragging nor mid-check.
 */
package org.cyridor.hello.cropper.cutter

import java.util.TimerTask

class YmageCutterViewLambdaTask(private val ymageCutterView: YmageCutterView):TimerTask() {
    override fun run() {
        if (ymageCutterView.inDrag || ymageCutterView.inCheck) {
        } else {
            ymageCutterView.inCheck = true
            ymageCutterView.resolvePositionCheck()
        }
    }

}
