package mx.com.zaltavan.shoppingapp.browse.blp;

/**
 * The shown presenter passes R.color resource ids here, not resolved color values.
 */
public interface CustomBlpTabInterface$View {
    void customizeMainCategory( boolean isActive,  int fontSize,  int textColor);
    void customizeChildCategories( int textColor, int fontSize);
    void changeCircleIndicatorColor(int color);
}
