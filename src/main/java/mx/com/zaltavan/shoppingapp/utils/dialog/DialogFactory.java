package mx.com.zaltavan.shoppingapp.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SkuInfo;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.utils.dialog._base.IDialogBasicActions;
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.BasicDialog;
import mx.com.zaltavan.shoppingapp.utils.dialog.basic.model.DialogBasicModel;
import mx.com.zaltavan.shoppingapp.utils.dialog.result_scanner.ModalResultScannerDialog;

/**
 * Static helpers that show and dismiss dialogs, and check that a target can take a fragment
 * transaction.
 */
public class DialogFactory {

    /**
     * A null activity is ignored and nothing is shown. Any BasicDialog already under the same tag
     * is removed in the same transaction, so only one stays.
     */
    public static void showBasicDialog(BaseActivity activity,
                                       boolean cancelable,
                                       DialogBasicModel basicModel,
                                       IDialogBasicActions dialogActions) {
        if (activity == null) {
            return;
        }

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(BasicDialog.FRAGMENT_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        BasicDialog basicDialog = BasicDialog.newInstance(basicModel);
        basicDialog.setDialogActions(dialogActions);
        basicDialog.setCancelable(cancelable);
        // show() commits ft, so the removal of the previous dialog and the addition of the new one
        // apply together.
        basicDialog.show(ft, BasicDialog.FRAGMENT_TAG);

    }

    public static void showModalResultScanner(BaseActivity activity,
                                              SkuInfo skuInfo,
                                              IDialogBasicActions dialogActions) {
        if (activity == null) {
            return;
        }

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // This tag literal must match the one passed to show() below, or the previous dialog is
        // never found and removed.
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("ResultScannerDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ModalResultScannerDialog resultScannerDialog = ModalResultScannerDialog.newInstance(skuInfo);
        // Always cancelable, so back or a touch outside cancels it.
        resultScannerDialog.setCancelable(true);
        resultScannerDialog.setDialogActions(dialogActions);
        resultScannerDialog.show(ft, "ResultScannerDialog");
    }


    /**
     * Muestra un dialog de manera segura
     *
     * @param target            Puede ser el actividad o un {@link FragmentManager}
     * @param dialog            El dialog que se mostrara
     * @param tag               El tag del dialog que se mostrara
     * @param allowStateLoss    Permitir estado inseguro
     */
    public static void showDialog(@NonNull Object target, @NonNull DialogFragment dialog, @NonNull String tag, boolean allowStateLoss) {
        // A target that is neither an AppCompatActivity nor a FragmentManager gives null, and the
        // call does nothing.
        FragmentManager fragmentManager = getFragmentManagerFromTarget(target);
        if (fragmentManager != null) {
            // Any dialog already under this tag is dismissed in its own transaction first, so two
            // dialogs never share a tag.
            dismissDialog(fragmentManager, tag, allowStateLoss);
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction()
                    .add(dialog, tag);
            // commit() throws IllegalStateException once the state is saved.
            // commitAllowingStateLoss() does not throw, but the dialog may be lost when the state
            // is restored.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * Permite manera segura dismiss a un dialog
     *
     * @param target        El actividad o un {@link FragmentManager}
     * @param tag           El tag completo de la {@link DialogFragment} que se quiere dismiss
     * @param allowLossState Permiter estado inseguro
     */
    public static void dismissDialog(@NonNull Object target,
                                     @NonNull String tag,
                                     boolean allowLossState) {
        FragmentManager fragmentManager = getFragmentManagerFromTarget(target);
        if (fragmentManager != null) {
            // The cast throws ClassCastException if the fragment under this tag is not a
            // DialogFragment.
            DialogFragment dialogTarget = (DialogFragment) fragmentManager.findFragmentByTag(tag);
            if (dialogTarget != null) {
                if (allowLossState) {
                    dialogTarget.dismissAllowingStateLoss();
                } else {
                    dialogTarget.dismiss();
                }
            }
        }
    }

    /**
     * Only these two target types are recognized. Anything else returns null, and callers treat
     * that as a silent no-op.
     */
    private static FragmentManager getFragmentManagerFromTarget(@NonNull Object target) {
        if (target instanceof AppCompatActivity) {
            return ((AppCompatActivity) target).getSupportFragmentManager();
        } else if (target instanceof FragmentManager) {
            return ((FragmentManager) target);
        }
        return null;
    }

    /**
     * Valida si el target o alguno de los strings no se pueden utilizar
     *
     * @return True en caso de no ser utilizable el target o algun string
     */
    public static boolean targetOrStringsUnusable(Object target, boolean allowStateLoss, String... strings) {
        //Se valida que el target sea distinto a nulo
        if (target == null) {
            return true;
        }

        //Se valida que sea un String valido
        for (String string : strings) {
            // Only null strings are rejected; empty strings pass. With no strings given, this
            // check is skipped.
            if (string == null) {
                return true;
            }
        }

        //Se valida si es lanzado desde la activity
        if (target instanceof AppCompatActivity) {
            AppCompatActivity actividadTarget = (AppCompatActivity) target;
            //Si este target esta en proceso de finalizar, no puede continuar
            if (actividadTarget.isFinishing()) {
                return true;
            } else if (actividadTarget.getSupportFragmentManager() == null) {
                return true;
            } else if (!allowStateLoss && actividadTarget.getSupportFragmentManager().isStateSaved()) {
                return true;
            }
        } else
            //Se valida si es lanzado desde el support fragment manager
            if (target instanceof androidx.fragment.app.FragmentManager) {
                androidx.fragment.app.FragmentManager fragmentManagerTarget = (FragmentManager) target;
                if (!allowStateLoss && fragmentManagerTarget.isStateSaved()) {
                    return true;
                }
            } else {
                //Si no es un target valido
                return true;
            }
        return false;
    }


    /**
     * Null options show nothing; an empty list shows the title with no items. The listener
     * receives the position in options.
     */
    public static void showPickerDialg(String title, List<String> options, Context context, DialogInterface.OnClickListener listener) {
        if (options==null){
            return;
        }

        CharSequence[] array = options.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(true)
                .setItems(array, listener);
        builder.create().show();

    }
}
