/*
 * Models the guided flow for a service request or a defect report on a purchase. Each static
 * factory builds an instance that holds an ordered list of steps and a type, and the getters turn
 * that type into display labels, a key and a step count. All four factories add the same five
 * steps in the same order (Info, Pieces, ContactData, Address, Calendar), so instances differ only
 * by type. Every label method compares the type against the four constants in turn and falls back
 * to an empty string or zero.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.model;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;

public class ProcessShopping {

    /**
     * This field has package visibility, and getSteps returns the list itself, so code in this
     * package or code holding that result can change the steps this instance reports.
     */
    ArrayList<ProcessShoppingModel> steps = new ArrayList<>();
    /**
     * Because of this default, an instance made with the implicit public constructor has an empty
     * step list but a non-null type, so the equals calls in the label methods do not throw.
     */
    private ProcessShoppingType type = ProcessShoppingType.RequestServiceInstall;


    /**
     * Builds the install flow of five steps. The list index is the only record of step order,
     * because ProcessShoppingEnum declares its constants in a different order.
     */
    public static ProcessShopping newInstanceRequestServiceInstall(){

        ProcessShopping processShopping = new ProcessShopping();
        processShopping.steps.clear();
        /*DO NOT CHANGE THE ORDER OF EVENT STEPS */
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Info));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Pieces));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.ContactData));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Address));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Calendar));
        processShopping.type = ProcessShoppingType.RequestServiceInstall;
        return processShopping;
    }

    /**
     * Adds the same five steps as the install flow. Only the type differs, and that changes every
     * label returned below.
     */
    public static ProcessShopping newInstanceRequestServiceArmed(){

        ProcessShopping processShopping = new ProcessShopping();
        processShopping.steps.clear();
        /*DO NOT CHANGE THE ORDER OF EVENT STEPS */
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Info));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Pieces));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.ContactData));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Address));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Calendar));
        processShopping.type = ProcessShoppingType.RequestServiceArmed;
        return processShopping;

    }

    /**
     * Adds the same five steps, typed as a connection request.
     */
    public static ProcessShopping newInstanceRequestServiceConnection(){

        ProcessShopping processShopping = new ProcessShopping();
        processShopping.steps.clear();
        /*DO NOT CHANGE THE ORDER OF EVENT STEPS */
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Info));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Pieces));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.ContactData));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Address));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Calendar));
        processShopping.type = ProcessShoppingType.RequestServiceConnection;
        return processShopping;
    }

    /**
     * Defect reporting uses the same five-step list, typed as ReportDefect.
     */
    public static ProcessShopping newInstanceReportDefect(){

        ProcessShopping processShopping = new ProcessShopping();
        processShopping.steps.clear();
        /*DO NOT CHANGE THE ORDER OF EVENT STEPS */
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Info));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Pieces));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.ContactData));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Address));
        processShopping.steps.add(new ProcessShoppingModel(ProcessShoppingEnum.Calendar));
        processShopping.type = ProcessShoppingType.ReportDefect;
        return processShopping;
    }

    public ArrayList<ProcessShoppingModel> getSteps() {
        return steps;
    }

    public ProcessShoppingType getType() {
        return type;
    }

    /**
     * Returns a readable name for the type; for example, a connection instance returns
     * "Conexión/Demostración CS". All four constants are covered, so none of them reaches the
     * empty string.
     */
    public String getTypeName() {
        if (type.equals(ProcessShoppingType.RequestServiceInstall)){
            return "Instalación CS";
        } else if (type.equals(ProcessShoppingType.RequestServiceConnection)){
            return "Conexión/Demostración CS";
        } else if (type.equals(ProcessShoppingType.RequestServiceArmed)){
            return "Armado CS";
        } else if (type.equals(ProcessShoppingType.ReportDefect)){
            return "Garantias";
        }
        return "";
    }

    /**
     * Returns a short action label. For the armed type it is the same text that getTypeName
     * returns.
     */
    public String getTagName() {
        if (type.equals(ProcessShoppingType.RequestServiceInstall)){
            return "Solicitar Instalación";
        } else if (type.equals(ProcessShoppingType.RequestServiceConnection)){
            return "Solicitar Conexión";
        } else if (type.equals(ProcessShoppingType.RequestServiceArmed)){
            return "Armado CS";
        } else if (type.equals(ProcessShoppingType.ReportDefect)){
            return "Reportar un defecto";
        }
        return "";
    }

    /**
     * Counts steps by building a fresh instance from the factory that matches the type, not by
     * reading this instance's list. An install instance therefore reports 5 even if it was made
     * with the implicit constructor or its list was changed.
     */
    public int getStepsNumber() {
        if (type.equals(ProcessShoppingType.RequestServiceInstall)){
            return ProcessShopping.newInstanceRequestServiceInstall().getSteps().size();
        } else if (type.equals(ProcessShoppingType.RequestServiceConnection)){
            return ProcessShopping.newInstanceRequestServiceConnection().getSteps().size();
        } else if (type.equals(ProcessShoppingType.RequestServiceArmed)){
            return ProcessShopping.newInstanceRequestServiceArmed().getSteps().size();
        } else if (type.equals(ProcessShoppingType.ReportDefect)){
            return ProcessShopping.newInstanceReportDefect().getSteps().size();
        }
        return 0;
    }

    /**
     * Resolves a localized service description from string resources, so it needs a Context.
     */
    public String getServiceType(Context context) {
        if (type.equals(ProcessShoppingType.RequestServiceInstall)){
            return context.getString(R.string.basic_installation_service);
        } else if (type.equals(ProcessShoppingType.RequestServiceConnection)){
            return context.getString(R.string.basic_connection_service);
        } else if (type.equals(ProcessShoppingType.RequestServiceArmed)){
            return context.getString(R.string.basic_assembly_service);
        } else if (type.equals(ProcessShoppingType.ReportDefect)){
            return context.getString(R.string.basic_repair_service);
        }
        return "";
    }

    /**
     * Returns a lower-case key for the type; for example, the armed type returns "armado".
     */
    public String getKeyName() {
        if (type.equals(ProcessShoppingType.RequestServiceInstall)){
            return "instalacion";
        } else if (type.equals(ProcessShoppingType.RequestServiceConnection)){
            return "conexion";
        } else if (type.equals(ProcessShoppingType.RequestServiceArmed)){
            return "armado";
        } else if (type.equals(ProcessShoppingType.ReportDefect)){
            return "repracion";
        }
        return "";
    }
}
