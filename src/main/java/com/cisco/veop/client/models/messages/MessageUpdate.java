/*
 * Progress message model for package updates. The constructor registers it as the updater's
 * progress listener, and each progress report is applied on TaskRunner, rewriting the line as
 * description plus percentage and notifying observers.
 */
package com.cisco.veop.client.models.messages;

import com.cisco.sfp.message.kv3.model.impl.Kv3ModelImpl;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.update.PackageUpdater;

/**
 * This model is used to display update progress
 */
public class MessageUpdate extends Kv3ModelImpl implements PackageUpdater.PackageUpdaterListener {
	private final String mDescription;
	
	public MessageUpdate(String title, String description) {
		mDescription = description;
		
		setTitle(title);
		setValue(0);
		
		PackageUpdater.getSharedInstance().setProgressListener(this);
	}


    @Override
    public void progressUpdated(final float progress) {
        TaskRunner.run(new TaskRunner.Task() {
            @Override
            public void execute() {
                // Fractions are truncated to whole percents, so 0.456 becomes 45.
                MessageUpdate.this.setValue((int) (progress * 100));
                MessageUpdate.this.notifyChanged();
            }
        });
    }

    private void setValue(int percentage) {
		setLine(mDescription + "\n" + percentage + "%");
	}
}
