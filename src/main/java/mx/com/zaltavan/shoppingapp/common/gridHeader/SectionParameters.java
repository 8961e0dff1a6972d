package mx.com.zaltavan.shoppingapp.common.gridHeader;

/**
 * Layouts of one section: item layout, optional header layout and optional BazaarVoice block.
 */
public class SectionParameters {
    public final int itemResourceId;
    public final Integer headerResourceId;
    public final Integer bazaarVoiceResourceId;
    public final boolean hasBazaarVoice;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.bazaarVoiceResourceId = builder.bazaarVoiceResourceId;
        this.hasBazaarVoice = builder.hasBazaarVoice;
    }

    public static class Builder {
        private final int itemResourceId;
        private Integer headerResourceId;
        private Integer bazaarVoiceResourceId;
        private boolean hasBazaarVoice;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder bazzarVoiceResourceId(int bazaarVoiceResourceId, boolean hasBazaarVoice) {
            this.bazaarVoiceResourceId = bazaarVoiceResourceId;
            this.hasBazaarVoice = hasBazaarVoice;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
