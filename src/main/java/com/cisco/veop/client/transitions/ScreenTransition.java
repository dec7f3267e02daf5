/*
 * Works out, for one screen view and one direction, which frame, image-data and video animation
 * styles to play when navigation moves between two views. The constructor first sets every style
 * to NONE and records the last key code and the pop flag. It then compares the frame styles of the
 * two views and calls exactly one private builder, which fills in the styles for the incoming or
 * outgoing path. Callers only read the result through getters, and no method changes the styles
 * after construction.
 */
package com.cisco.veop.client.transitions;

import com.cisco.veop.client.api.FrameStyle;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.controllers.AbstractUxController;

/**
 * Qualifies the transition to play between two screens on the navigation.
 */
public final class ScreenTransition implements IScreenTransition {
	private ZoomStyle mFrameZoom;
	private FadeStyle mFrameFade;
	private MoveStyle mFrameMove;
	private GradientStyle mFrameGradient;

	private ZoomStyle mImageDataZoom;
	private FadeStyle mImageDataFade;
	private ParallaxStyle mImageDataParallax;
	
	private VideoAnimation mVideoAnimation;

	/**
	 * Key code captured when the object is built. The direction-dependent builders read it, so a
	 * later key press cannot change this transition.
	 */
	private final int mLastKeyCode;
	private final boolean mPop;
	private final ScreenPath mScreenPath;

	/**
	 * Either view may be null. The path must not be null, because every builder switches on it and
	 * a null switch operand throws NullPointerException.
	 */
	public ScreenTransition(IClientContentView inView, IClientContentView outView, boolean pop,
	        ScreenPath path) {
	    this.mFrameZoom = ZoomStyle.NONE;
	    this.mFrameFade = FadeStyle.NONE;
	    this.mFrameMove = MoveStyle.NONE;
	    this.mFrameGradient = GradientStyle.NONE;

	    this.mImageDataZoom = ZoomStyle.NONE;
	    this.mImageDataFade = FadeStyle.NONE;
	    this.mImageDataParallax = ParallaxStyle.NONE;
	    
	    this.mVideoAnimation = VideoAnimation.NONE;

		this.mLastKeyCode = AbstractUxController.getLastKeyCode();
		this.mScreenPath = path;

		this.mPop = pop;
		// A null view counts as frame style NONE. newFrameStyle is read from outView and
		// currFrameStyle from inView.
		FrameStyle newFrameStyle = FrameStyle.NONE;
		FrameStyle currFrameStyle = FrameStyle.NONE;
		if (null != outView) {
			newFrameStyle = outView.getFrameParam().getStyle();
		}
		if (null != inView) {
			currFrameStyle = inView.getFrameParam().getStyle();
		}

		// The frame styles of both views and the pop flag select the transition
		if (newFrameStyle == FrameStyle.NONE) {
			if (this.mPop) {
				createScreenTransitionFullScreenToUIBack(path);
			} else {
				// For example, a notification shown with inView set, a null outView and pop false
				// ends up here, because the null outView gives style NONE. It gets the INCOMING
				// key-directed move with fades and the video dimmer.
				createScreenTransitionFullScreenToUIOk(path);
			}
		} else {
			// This branch is reached only when outView has a style other than NONE. Equal styles
			// mean both views use the same kind of frame.
			if (currFrameStyle == newFrameStyle) {
				if (this.mPop) {
					createScreenTransitionSameBack(path);
				} else {
					createScreenTransitionSameOk(path);
				}
			} else {
				if (currFrameStyle == FrameStyle.NONE) {
					// For example, hiding a notification passes a null inView and the notification
					// as outView. When that view's frame style is not NONE, the two styles differ
					// and inView counts as NONE, so the OUTGOING fade-out with NORMAL video is
					// chosen.
					createScreenTransitionUIToFullScreen(path);
				} else {
					if (this.mPop) {
						createScreenTransitionDifferentBack(path);
					} else {
						createScreenTransitionDifferentOKReplace(path);
					}
				}
			}
		}
	}

	public ScreenTransition(IClientContentView inView, IClientContentView outView, ScreenPath path) {
		// The pop flag is read from AbstractUxController when the object is built instead of being
		// passed in by the caller.
		this(inView, outView, AbstractUxController.isPopNavigation(), path);
	}

	/**
	 * The style fields are written only from the constructor's call path, so each instance's
	 * values are fixed once it is built.
	 */
	public final ZoomStyle getFrameZoom() {
		return this.mFrameZoom;
	}
	public final FadeStyle getFrameFade() {
		return this.mFrameFade;
	}
	public final MoveStyle getFrameMove() {
		return this.mFrameMove;
	}
	public final GradientStyle getFrameGradient() {
		return this.mFrameGradient;
	}
	public final ZoomStyle getImageDataZoom() {
		return this.mImageDataZoom;
	}
	public final FadeStyle getImageDataFade() {
		return this.mImageDataFade;
	}
	public final ParallaxStyle getImageDataParallax() {
		return this.mImageDataParallax;
	}

	public final int getLastKeyCode() {
		return this.mLastKeyCode;
	}
	public final boolean isPop() {
		return this.mPop;
	}
	public final ScreenPath getScreenPath() {
		return this.mScreenPath;
	}
	public final VideoAnimation getVideoAnimation() {
		return this.mVideoAnimation;
	}

	/**
	 * The frame resizes while the image data fades out or in according to the path, with parallax
	 * along Z.
	 */
	private void createScreenTransitionSameBack(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                mFrameMove = MoveStyle.RESIZE;
                mFrameFade = FadeStyle.NONE;
                mFrameGradient = GradientStyle.NONE;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_OUT;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;

            case INCOMING:
            default:
                mFrameMove = MoveStyle.RESIZE;
                mFrameFade = FadeStyle.NONE;
                mFrameGradient = GradientStyle.NONE;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;
        }
	}

	/**
	 * Gives the same settings as createScreenTransitionSameBack, so the pop flag changes nothing
	 * when both frame styles are equal.
	 */
	private void createScreenTransitionSameOk(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                mFrameMove = MoveStyle.RESIZE;
                mFrameFade = FadeStyle.NONE;
                mFrameGradient = GradientStyle.NONE;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_OUT;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;

            case INCOMING:
            default:
                mFrameMove = MoveStyle.RESIZE;
                mFrameFade = FadeStyle.NONE;
                mFrameGradient = GradientStyle.NONE;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;
        }
	}

	/**
	 * The frame itself fades with a directional gradient instead of resizing, and the frame move
	 * stays NONE.
	 */
	private void createScreenTransitionDifferentBack(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                mFrameZoom = ZoomStyle.NONE;
                mFrameFade = FadeStyle.FADE_OUT;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_OUT;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;

            case INCOMING:
            default:
                mFrameZoom = ZoomStyle.NONE;
                mFrameFade = FadeStyle.FADE_IN;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;
        }
	}

	private void createScreenTransitionDifferentOKReplace(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                mFrameZoom = ZoomStyle.NONE;
                mFrameFade = FadeStyle.FADE_OUT;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_OUT;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;

            case INCOMING:
            default:
            	// The frame moves in the same direction as the last D-pad key, so DPAD_RIGHT gives
            	// MOVE_RIGHT. Any other key leaves the frame move at NONE, because that branch
            	// only sets the zoom, which is already NONE.
            	if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mFrameMove = MoveStyle.MOVE_RIGHT;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    mFrameMove = MoveStyle.MOVE_LEFT;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                    mFrameMove = MoveStyle.MOVE_UP;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    mFrameMove = MoveStyle.MOVE_DOWN;
                } else {
                    mFrameZoom = ZoomStyle.NONE;
                }
                mFrameFade = FadeStyle.FADE_IN;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                break;
        }
	}

	private void createScreenTransitionFullScreenToUIOk(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                // The outgoing side keeps every style at NONE.
                break;

            case INCOMING:
            default:
                // Here the move is opposite to the key: DPAD_RIGHT gives MOVE_LEFT and DPAD_UP
                // gives MOVE_DOWN, the reverse of the mapping in
                // createScreenTransitionDifferentOKReplace.
                if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mFrameMove = MoveStyle.MOVE_LEFT;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
                    mFrameMove = MoveStyle.MOVE_RIGHT;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_UP) {
                    mFrameMove = MoveStyle.MOVE_DOWN;
                } else if (mLastKeyCode == android.view.KeyEvent.KEYCODE_DPAD_DOWN) {
                    mFrameMove = MoveStyle.MOVE_UP;
                } else {
                    mFrameZoom = ZoomStyle.NONE;
                }
                mFrameFade = FadeStyle.FADE_IN;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                // The video is dimmed only when UI comes in over a full-screen outView. The
                // UI-to-full-screen outgoing case sets it back to NORMAL.
                mVideoAnimation = VideoAnimation.DIMMER;
                break;
        }
	}

	private void createScreenTransitionFullScreenToUIBack(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                // Nothing is set for the outgoing side, so it keeps every default.
                break;

            case INCOMING:
            default:
                mFrameZoom = ZoomStyle.NONE;
                mFrameFade = FadeStyle.FADE_IN;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_IN;
                mImageDataParallax = ParallaxStyle.ALONG_Z;
                mVideoAnimation = VideoAnimation.DIMMER;
                break;
        }
	}

	/**
	 * Image-data parallax is not set here, so it stays NONE on both sides. The incoming side keeps
	 * all its defaults.
	 */
	private void createScreenTransitionUIToFullScreen(ScreenPath path) {
		switch (path) {
            case OUTGOING:
                mFrameZoom = ZoomStyle.NONE;
                mFrameFade = FadeStyle.FADE_OUT;
                mFrameGradient = GradientStyle.DIRECTIONAL;
                mImageDataZoom = ZoomStyle.NONE;
                mImageDataFade = FadeStyle.FADE_OUT;
                mVideoAnimation = VideoAnimation.NORMAL;
                break;

            case INCOMING:
            default:
                break;
        }
	}
}
