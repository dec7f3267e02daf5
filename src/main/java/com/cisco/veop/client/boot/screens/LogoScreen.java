/*
 * Screen controller that wraps a logo view in one of two setups. With a boot component and
 * listener, the view plays the boot animation and completes the step when it is shown. Without
 * them, it uses the exit animation instead and reports nothing.
 */
package com.cisco.veop.client.boot.screens;

import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.boot.IBootComponent;
import com.cisco.veop.client.boot.IBootComponentListener;
import com.cisco.veop.client.controllers.ScreenController;

public class LogoScreen extends ScreenController {

    final LogoContentView mView;

    public LogoScreen(final IBootComponent aBootComponent, final IBootComponentListener aBootComponentListener) {
        // Boot animation on, exit animation off.
        mView = new LogoContentView(MainActivity.getSharedInstance(), true, false);
        mView.setBootComponentAndListener(aBootComponent, aBootComponentListener);
    }

    public LogoScreen() {
        mView = new LogoContentView(MainActivity.getSharedInstance(), false, true);
    }

    @Override
    public IClientContentView getView() {
        return mView;
    }
}
