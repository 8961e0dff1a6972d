package mx.com.zaltavan.shoppingapp.groupid.view;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * ShoppingAppGlideModule = Glide Module Implementation
 *
 */
@GlideModule
public final class ShoppingAppGlideModule extends AppGlideModule {
    // no-op implementation
}
