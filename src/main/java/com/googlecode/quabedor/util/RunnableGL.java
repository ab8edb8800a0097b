/*
 * Callback interface whose single method is handed a GL10 instance to work with.
 */
package com.googlecode.quabedor.util;

import javax.microedition.khronos.opengles.GL10;

public interface RunnableGL {
    public void run(GL10 gl);
}
