// Stand-in for Matisse's image engine (com.zhihu.android:matisse, not served): the type the app's
// Glide4Engine implements and hands to SelectionCreator.imageEngine. The stand-in picker shows no
// grid of its own, so it asks the engine for nothing.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
