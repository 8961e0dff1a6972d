/*
 * Builds Android Bundles of analytics event fields: category, action, label and, for some events,
 * extra values. The keys come from string resources looked up through Utilities.getString, except
 * the literal "seccion" key. Callers fill a GenericDataBundle or LinkingDataBundle and pass it to
 * the matching builder; getASA_FLAG instead takes its action from an estimated-delivery DTO. Every
 * builder returns a new Bundle, so the single lazily created instance holds no per-call state.
 */
package mx.com.zaltavan.shoppingapp.utils;

import android.os.Bundle;

import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class BundleUtil {

    /**
     * Instancia del singleton
     */
    private static volatile BundleUtil instance = null;

    /**
     * Contructor
     */
    private BundleUtil(){

        // Once the singleton exists, any further construction throws. Since the constructor is
        // private, that means code inside this class or reflection.
        if(instance!=null){
            throw new RuntimeException("Use el metodo getInstance() para instanciar el objeto");
        }
    }

    /**
     * Instanciar el singleton
     */
    public static BundleUtil getInstance() {

        // The outer check skips locking after the first creation. The inner check, under the class
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (BundleUtil.class) {
                if (instance == null) {
                    instance = new BundleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The category is always the d_category resource and the label is passed through unchanged.
     * The action is read from the DTO, so a null estimatedDeliveryDateDto throws a
     * NullPointerException.
     */
    public Bundle getASA_FLAG(EstimatedDeliveryDateDto estimatedDeliveryDateDto, String label){
        Bundle _bundle = new Bundle();
        _bundle.putString(Utilities.getString(R.string.e_category), Utilities.getString(R.string.d_category));
        _bundle.putString(Utilities.getString(R.string.e_action), estimatedDeliveryDateDto.getBtAsaMsg());
        _bundle.putString(Utilities.getString(R.string.e_label), label);

        return _bundle;
    }

    public Bundle getGENERIC_FLAG(GenericDataBundle dataBundle){
        Bundle _bundle = new Bundle();
        _bundle.putString(Utilities.getString(R.string.e_category), dataBundle.getEventCategory());
        _bundle.putString(Utilities.getString(R.string.e_action), dataBundle.getEventAction());
        _bundle.putString(Utilities.getString(R.string.e_label), dataBundle.getEventLabel());
        // This key is a literal string, unlike the other keys, which are resource lookups.
        _bundle.putString("seccion", dataBundle.getSeccion());

        return _bundle;
    }

    /**
     * Writes the same four entries as getGENERIC_FLAG, plus source and operating system under
     * resource keys.
     */
    public Bundle getLINKING_FLAG(LinkingDataBundle dataBundle){
        Bundle _bundle = new Bundle();
        _bundle.putString(Utilities.getString(R.string.e_category), dataBundle.getEventCategory());
        _bundle.putString(Utilities.getString(R.string.e_action), dataBundle.getEventAction());
        _bundle.putString(Utilities.getString(R.string.e_label), dataBundle.getEventLabel());
        _bundle.putString(Utilities.getString(R.string.e_source), dataBundle.getSource());
        _bundle.putString(Utilities.getString(R.string.e_os), dataBundle.getOperating_system());
        _bundle.putString("seccion", dataBundle.getSeccion());

        return _bundle;
    }

    /**
     * Fields start as empty strings, so any field the caller never sets is written to the Bundle
     * as "" rather than null.
     */
    public static class GenericDataBundle {
        public String eventCategory = "";
        public String eventAction = "";
        public String eventLabel = "";
        private String seccion = "";

        public GenericDataBundle() { }

        public String getEventCategory() { return eventCategory; }

        public void setEventCategory(String eventCategory) { this.eventCategory = eventCategory; }

        public String getEventAction() { return eventAction; }

        public void setEventAction(String eventAction) { this.eventAction = eventAction; }

        public String getEventLabel() { return eventLabel; }

        public void setEventLabel(String eventLabel) { this.eventLabel = eventLabel; }

        public String getSeccion() {
            return seccion;
        }

        public void setSeccion(String seccion) {
            this.seccion = seccion;
        }
    }

    /**
     * Being a subclass, an instance can also be passed to getGENERIC_FLAG; in that case source and
     * operating_system are simply not written.
     */
    public static class LinkingDataBundle extends GenericDataBundle {
        public String source = "";
        public String operating_system = "";

        public LinkingDataBundle() { }

        public String getSource() { return source; }

        public void setSource(String source) { this.source = source; }

        public String getOperating_system() { return operating_system; }

        public void setOperating_system(String operating_system) { this.operating_system = operating_system; }
    }
}
