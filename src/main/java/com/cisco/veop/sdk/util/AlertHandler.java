package com.cisco.veop.sdk.util;

import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Receives alerts and has its subclass show them. The alerts come over XMPP from the device
 * management platform (the DMP): a message from the DMP's JID, whose subject is the alert's title,
 * its body the alert's text and its XEP-0023 expiration (jabber:x:expire, in seconds), when it
 * has one, how long the alert stays shown.
 */
public abstract class AlertHandler {

    private static final String LOG_TAG = "Xmpp";

    private XMPPTCPConnection mConnection = null;

    /**
     * Signs in, on a worker thread and anonymously, to the XMPP service of the DMP's domain, then
     * shows each alert the DMP sends.
     *
     * @param dmpJid the DMP's JID
     */
    public void start(final String dmpJid) {
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                try {
                    final Jid dmp = JidCreate.from(dmpJid);
                    mConnection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                            .setXmppDomain(dmp.asDomainBareJid())
                            .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                            .performSaslAnonymousAuthentication()
                            .build());
                    mConnection.addAsyncStanzaListener(new StanzaListener() {
                        @Override
                        public void processStanza(Stanza stanza) {
                            final Message alert = (Message) stanza;
                            final StandardExtensionElement expire = (StandardExtensionElement) alert.getExtensionElement("x", "jabber:x:expire");
                            showAlert(alert.getSubject(), alert.getBody(), (expire == null) ? 0 : Long.parseLong(expire.getAttributeValue("seconds")) * 1000);
                        }
                    }, new AndFilter(StanzaTypeFilter.MESSAGE, FromMatchesFilter.create(dmp)));
                    mConnection.connect().login();
                } catch (Exception e) {
                    Log2.debug(LOG_TAG, "No alerts from " + dmpJid + ": " + e);
                }
            }
        });
    }

    /**
     * Leaves the XMPP service.
     */
    public void stop() {
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    /**
     * Shows an alert.
     *
     * @param title   the alert's title
     * @param message the alert's text
     * @param expire  how long the alert stays shown, in milliseconds (0 or less: until dismissed)
     */
    protected abstract void showAlert(String title, String message, long expire);
}
