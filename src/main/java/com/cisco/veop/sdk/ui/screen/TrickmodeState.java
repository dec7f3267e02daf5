package com.cisco.veop.sdk.ui.screen;

import com.cisco.veop.core.model.ActionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A trick mode: pause, play, or a rewind or forward speed, with its links.
 */
public class TrickmodeState {
    public String name = "";
    /** "pause", "play", or a speed command such as "rwd2" or "fwd4". */
    public String command = "";
    public String speed = "";
    public String iconName = "";
    public List<ActionRequest> actions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getCommand() {
        return command;
    }

    public String getSpeed() {
        return speed;
    }

    public String getIconName() {
        return iconName;
    }
}
