/*
 * Empty class with only a no-arg constructor; having no fields, it keeps nothing of the JSON read
 * into it.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

public class Info {

    public Info() {
    }
}
