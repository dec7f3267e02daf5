/*
 * Builds an EditText with a visible cursor, taking its XML attributes from the EditText element of
 * a layout resource. If parsing fails, a plain EditText is used instead.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.EditText;

import com.cisco.veop.util.Log2;

import il.co.stingtv.atv.R;

import org.xmlpull.v1.XmlPullParser;

public class EditTextWithCursor {

	public static EditText createEditTextWithCursor(Context ctx) {
		EditText toCreate = null;
		try {
			int type;
			XmlResourceParser parser = ctx.getResources().getLayout(R.layout.edit_text_with_cursor);
			AttributeSet attrs;

			// Look for the EditText element to take its attributes from
			while (true) {
				type = parser.next();
				if (type == XmlPullParser.START_TAG && "EditText".equals(parser.getName())) {
					attrs = Xml.asAttributeSet(parser);
					break;
				}
				if (type == XmlPullParser.END_DOCUMENT) {
					// If the layout has no EditText element, the widget is built with no
					// attributes.
					attrs = null;
					break;
				}
			}

			toCreate = new EditText(ctx, attrs);

			// Reads the rest of the parser's events after the EditText has been created.
			while (type!=XmlPullParser.END_DOCUMENT) {
				type = parser.next();              
			}
		} catch (Exception e) {
			Log2.logException(e);
		}

		// Reached with null only when an exception was logged above, for example a missing layout
		// resource.
		if (toCreate == null) {
			toCreate = new EditText(ctx);
		}

		toCreate.setCursorVisible(true);

		return toCreate;
	}

}
