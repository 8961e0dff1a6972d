package mx.com.zaltavan.shoppingapp.browse.pdp.policy;

/**
 * Immutable holder of the refund policy text. It is built only through PolicySectionModelBuilder.
 */
public class PolicySectionModel {

    private final String refundPolicy;

    public PolicySectionModel(PolicySectionModelBuilder builder) {
        refundPolicy = builder.getRefundPolicy();
    }

    /**
     * Retrieve the refund policy
     * @return {@link String} with the refund policy
     */
    public String getRefundPolicy() {
        return refundPolicy;
    }
}
