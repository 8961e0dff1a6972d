package mx.com.zaltavan.shoppingapp.browse.blp;

/**
 * CustomizedBLPPresenter passes a null idLayoutResource when no custom header layout applies.
 */
public interface CustomBLPInterface$View {
    void customizeHeader(String bgColor, Integer idLayoutResource);
}
