package mx.com.zaltavan.shoppingapp.browse.blp;

public interface CustomBlpTabInterface {

    /**
     * The shown presenter passes R.color resource ids here, not resolved color values.
     */
    interface View {
        void customizeMainCategory( boolean isActive,  int fontSize,  int textColor);
        void customizeChildCategories( int textColor, int fontSize);
        void changeCircleIndicatorColor(int color);
    }
}
