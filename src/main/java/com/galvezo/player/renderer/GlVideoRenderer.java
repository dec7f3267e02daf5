/*
 * Draws each video frame through an OpenGL ES 2 program on a GLSurfaceView it creates. On the GL
 * thread, onSurfaceCreated builds the program, an external texture, and a SurfaceTexture and
 * Surface on it, then posts that Surface to the listener on the main thread for the player to
 * render into. The view draws only when asked, so each frame the SurfaceTexture signals requests a
 * render, as do setScale and setTransformMatrix. onDrawFrame latches the newest frame and draws a
 * full-screen quad, mixing each pixel toward gray by scale/100. Destroying the holder's surface
 * reports it to the listener and releases the Surface and SurfaceTexture.
 */
package com.galvezo.player.renderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.cisco.veop.errorhandling.VideoRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the video through an OpenGL ES shader on a GLSurfaceView of its own: the player renders to a
 * SurfaceTexture, whose frames are drawn with the black-and-white effect (setScale, in percent).
 */
public class GlVideoRenderer implements VideoRenderer, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Places each corner by uMvpMatrix and maps its texture coordinate through uTexMatrix, the
     * SurfaceTexture's transform for the current frame.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMvpMatrix * aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    /**
     * Samples the external texture, takes the weighted sum of red, green and blue as the gray
     * level, and mixes from the original colour at uAmount 0 to full gray at uAmount 1.
     */
    private static final String GRAYSCALE_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform float uAmount;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(sTexture, vTexCoord);\n"
            + "  float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  gl_FragColor = vec4(mix(color.rgb, vec3(gray), uAmount), color.a);\n"
            + "}\n";

    /**
     * Four vertices covering clip space from -1 to 1, drawn as a triangle strip; each row is 4
     * floats, 16 bytes, the stride used in onDrawFrame.
     */
    private static final float[] QUAD = {
            // x, y, u, v
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private final GLSurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Direct buffer in native order, as glVertexAttribPointer reads it outside the Java heap.
     */
    private final FloatBuffer quad;
    /**
     * Column-major 4x4, identity until setTransformMatrix copies one in.
     */
    private final float[] mvpMatrix = new float[16];
    /**
     * Overwritten from the SurfaceTexture on every drawn frame.
     */
    private final float[] texMatrix = new float[16];
    private final String fragmentShader;

    private VideoRenderer.SurfaceCallback listener;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int program;
    private int texture;
    /**
     * volatile because they are set from the caller's thread and read on the GL thread.
     */
    private volatile float scale;
    private volatile float zoom;

    public GlVideoRenderer(Context context) {
        this(context, GRAYSCALE_SHADER);
    }

    /**
     * Takes the fragment shader so another effect can use the same pipeline, fed vTexCoord,
     * sTexture and uAmount like the grayscale one.
     */
    GlVideoRenderer(Context context, String fragmentShader) {
        this.fragmentShader = fragmentShader;
        // 16 floats of 4 bytes make 64 bytes; put advances the position, so it is reset to 0.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.setIdentityM(texMatrix, 0);

        surfaceView = new GLSurfaceView(context);
        // The client version must be set before setRenderer and the render mode after it, or
        // GLSurfaceView throws.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        // Draws only on requestRender, which onFrameAvailable, setTransformMatrix, setScale and
        // setZoom call.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Called on the UI thread when the view's surface goes away.
                releaseSurface();
            }
        });
    }

    /** The effect amount the shader applies, from 0 to 1. */
    float getEffectAmount() {
        // For example, setScale(50) gives 0.5, halfway to gray; the value is not clamped.
        return scale / 100f;
    }

    // ========= VideoRenderer ================================================

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void setSurfaceListener(VideoRenderer.SurfaceCallback surfaceListener) {
        this.listener = surfaceListener;
    }

    @Override
    public void setTransformMatrix(float... listTransform) {
        // Anything but a 16-element array, null included, is ignored.
        if (listTransform != null && listTransform.length == 16) {
            System.arraycopy(listTransform, 0, mvpMatrix, 0, 16);
            surfaceView.requestRender();
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // right and bottom are added to left and top: setBounds(10, 20, 100, 50) lays the view out
        // from (10, 20) to (110, 70).
        surfaceView.layout(left, top, right + left, bottom + top);
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        // A new frame is drawn with the new amount even when no new video frame arrives.
        surfaceView.requestRender();
    }

    @Override
    public float getScaleY() {
        return scale;
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = zoom;
        surfaceView.requestRender();
    }

    @Override
    public float getScaleX() {
        return zoom;
    }

    @Override
    public RelativeLayout getContainerLayout() {
        return null;
    }

    // ========= GL thread ================================================

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        program = createProgram(VERTEX_SHADER, fragmentShader);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
        // A final copy for the posted runnable, which hands it to the listener on the main thread.
        final Surface available = surface;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSurfaceAvailable(available);
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Skips drawing when there is no SurfaceTexture.
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest frame into the texture, then reads its transform so the coordinates
        // match that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        // Locations are looked up by name on every frame; a name the shader lacks gives -1, and an
        // upload to -1 has no effect.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAmount"), getEffectAmount());

        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Both attributes read the same interleaved buffer with a 16-byte stride: positions from
        // float 0 of each row, texture coordinates from float 2.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // May be called on any thread; requestRender schedules onDrawFrame on the GL thread.
        surfaceView.requestRender();
    }

    /**
     * The listener hears first, then the Surface and the SurfaceTexture are released; each is
     * nulled, so a second call releases nothing more.
     */
    private void releaseSurface() {
        if (listener != null) {
            listener.onSurfaceDestroyed();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Compiles both stages through loadShader and links them into the one program onDrawFrame
     * uses.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
