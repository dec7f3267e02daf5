/*
 * Activity that only runs the platform onCreate; it declares a fixed file path on external
 * storage.
 */
package com.cisco.veop.client;

import android.app.Activity;
import android.os.Bundle;

public class KPIDisplay extends Activity {
    private final String FILE_KPI_PATH = "/sdcard/kpi_zapping.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
