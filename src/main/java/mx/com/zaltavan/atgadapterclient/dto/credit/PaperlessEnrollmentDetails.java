package mx.com.zaltavan.atgadapterclient.dto.credit;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PaperlessEnrollmentDetails extends AtgAdapterDto {



    /**
     * Mensaje de paperless
     */
    private String paperlessMessage;

    /**
     * Obtiene el mensaje de paperless.
     *
     * @return mensaje de paperless.
     */
    public String getPaperlessMessage() {
        return paperlessMessage;
    }

    /**
     * Establece el mensaje de paperless.
     *
     * @param title el mensaje de paperless.
     */
    public void setPaperlessMessage(String title) {
        this.paperlessMessage = title;
    }

}
