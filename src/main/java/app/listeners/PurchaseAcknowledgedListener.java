package app.listeners;

import d.a.a.a.b_2;
import d.a.a.a.g;

/**
 * Stateless callback for a purchase acknowledgement. One shared INSTANCE is enough.
 */
public final class PurchaseAcknowledgedListener implements b_2 {
    public static final PurchaseAcknowledgedListener INSTANCE = new PurchaseAcknowledgedListener();

    @Override
    public final void a(g billingResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("Purchase acknowledged");
        sb.append("");
        System.out.println(sb.toString());
    }
}
