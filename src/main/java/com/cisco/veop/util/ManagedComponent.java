package com.cisco.veop.util;

/**
 * A component with a lifecycle: {@link #start()}, {@link #pause()}, {@link #resume()} and
 * {@link #stop()} move it between stopped, started and paused, and call the subclass's hook for
 * each move that its state allows; other calls are ignored. Once stopped, {@link #finish()} lets
 * it release what it holds.
 */
public abstract class ManagedComponent {

    private enum State {
        STOPPED,
        STARTED,
        PAUSED
    }

    private State state = State.STOPPED;

    public synchronized void start() {
        if (state == State.STOPPED) {
            doStart();
            state = State.STARTED;
        }
    }

    public synchronized void pause() {
        if (state == State.STARTED) {
            doPause();
            state = State.PAUSED;
        }
    }

    public synchronized void resume() {
        if (state == State.PAUSED) {
            doResume();
            state = State.STARTED;
        }
    }

    public synchronized void stop() {
        if (state != State.STOPPED) {
            doStop();
            state = State.STOPPED;
            finish();
        }
    }

    protected abstract void doStart();

    protected abstract void doPause();

    protected abstract void doResume();

    protected abstract void doStop();

    /** Called once the component has stopped, to release what it holds. Nothing by default. */
    protected void finish() {
    }
}
