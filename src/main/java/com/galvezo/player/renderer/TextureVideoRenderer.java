/*
 * Supplies GlVideoRenderer with a fragment shader that scales each pixel's RGB by one minus
 * uAmount and keeps alpha, and reports its effect amount as getScaleX() divided by 100.
 */
package com.galvezo.player.renderer;

import android.content.Context;

/**
 * Renders the video texture with the dimmer effect (setZoom, in percent) instead of the
 * black-and-white one.
 */
public class TextureVideoRenderer extends GlVideoRenderer {

    /**
     * uAmount 0 leaves colours unchanged, 1 gives black, and 0.25 keeps 75 percent of each
     * channel.
     */
    private static final String DIMMER_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform float uAmount;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(sTexture, vTexCoord);\n"
            + "  gl_FragColor = vec4(color.rgb * (1.0 - uAmount), color.a);\n"
            + "}\n";

    public TextureVideoRenderer(Context context) {
        super(context, DIMMER_SHADER);
    }

    @Override
    float getEffectAmount() {
        // A value of 25 gives 0.25.
        return getScaleX() / 100f;
    }
}
