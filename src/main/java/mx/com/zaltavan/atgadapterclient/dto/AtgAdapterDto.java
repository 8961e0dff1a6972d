/*
 * Wraps one Status and builds preset responses from the nested SupportedStatus constants. Each
 * factory method passes a constant to getAtgAdapterDto, which creates a new instance and a new
 * Status from that constant's code, description and message. isSuccessful then decides success by
 * comparing the stored status code with Success's code 0. Any dto whose Status carries another
 * code, or that has no Status, counts as failed. Subclasses inherit the status field and these
 * checks.
 */
package mx.com.zaltavan.atgadapterclient.dto;

public class AtgAdapterDto {
    private Status status;

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Passes the constant's description as both the second and the fourth Status constructor
     * argument; the TurnToAdapterDto version passes null as the fourth.
     */
    public static Status getStatus(SupportedStatus supportedStatus) {
        return new Status(supportedStatus.getStatusCode(), supportedStatus.getStatusDescription(), supportedStatus.getErrorMessage(), supportedStatus.getStatusDescription());
    }

    private static AtgAdapterDto getAtgAdapterDto(SupportedStatus supportedStatus) {
        AtgAdapterDto atgAdapterDto = new AtgAdapterDto();
        atgAdapterDto.setStatus(getStatus(supportedStatus));
        return atgAdapterDto;
    }

    public static AtgAdapterDto getErrorResponseDto() {
        return getAtgAdapterDto(SupportedStatus.Error);
    }

    public static AtgAdapterDto getSuccessResponseDto() {
        return getAtgAdapterDto(SupportedStatus.Success);
    }

    public static AtgAdapterDto getForbiddenResponseDto() {
        return getAtgAdapterDto(SupportedStatus.Forbidden);
    }

    public static AtgAdapterDto getTimeoutResponseDto() {
        return getAtgAdapterDto(SupportedStatus.Timeout);
    }

    public static AtgAdapterDto getNoConnectionDto() {
        return getAtgAdapterDto(SupportedStatus.NoConnection);
    }

    /**
     * Checks for null first, so a dto whose status was never set returns false instead of
     * throwing; for example a timeout response carries code 3 and gives false.
     */
    public boolean isSuccessful() {
        return this.status != null && SupportedStatus.Success.getStatusCode() == this.status.getStatusCode();
    }

    public String toString() {
        return "AtgAdapterDto{status=" + this.status + '}';
    }

    /**
     * Codes run from 0 to 4; only Success has a null message, so its toString prints
     * errorMessage='null'.
     */
    public enum SupportedStatus {
        Success(0, "Ok", null),
        Error(1, "Bad Request", "Ocurrió un error, favor de intentarlo nuevamente."),
        Forbidden(2, "Forbidden", "Por favor inicia sesión antes de continuar."),
        Timeout(3, "Timeout", "Ocurrió un error con el servidor, por favor inténtalo nuevamente."),
        NoConnection(4, "NoConnection", "Ocurrió un error de conexión, por favor inténtalo nuevamente.");
        
        private String errorMessage;
        private int statusCode;
        private String statusDescription;

        public int getStatusCode() {
            return this.statusCode;
        }

        public String getStatusDescription() {
            return this.statusDescription;
        }

        public String getErrorMessage() {
            return this.errorMessage;
        }

        SupportedStatus(int statusCode, String statusDescription, String errorMessage) {
            this.statusCode = statusCode;
            this.statusDescription = statusDescription;
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return "SupportedStatus{statusCode=" + this.statusCode + ", statusDescription='" + this.statusDescription + "', errorMessage='" + this.errorMessage + "'}";
        }
    }
}
