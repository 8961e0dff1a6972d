package mx.com.zaltavan.shoppingapp.browse.blp;

public interface CustomBLPInterface {

    /**
     * CustomizedBLPPresenter passes a null idLayoutResource when no custom header layout applies.
     */
    interface View {
        void customizeHeader(String bgColor, Integer idLayoutResource);
    }
}
