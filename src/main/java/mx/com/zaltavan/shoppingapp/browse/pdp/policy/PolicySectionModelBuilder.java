/*
 * Fluent builder that holds one refund-policy string; build() passes the builder to the
 * PolicySectionModel constructor, which copies the value through getRefundPolicy().
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.policy;

public class PolicySectionModelBuilder {

    private String refundPolicy;

    public PolicySectionModelBuilder setRefundPolicy(String refundPolicy) {
        this.refundPolicy = refundPolicy;
        return this;
    }

    public String getRefundPolicy() {
        return this.refundPolicy;
    }

    public PolicySectionModel build() {
        return new PolicySectionModel(this);
    }
}
