/*
 * Mirrors AtgAdapterDto for a separate adapter: it holds one Status, builds error, forbidden and
 * timeout responses from its own SupportedStatus constants, and tests success by status code. The
 * enum defines codes 0 to 3 and has no NoConnection constant. No factory here builds a Success
 * response, so a successful instance has to come from setStatus or from deserialization. Because
 * the enum is separate, its codes are not tied to AtgAdapterDto's.
 */
package mx.com.zaltavan.atgadapterclient.dto;

public class TurnToAdapterDto {
    private Status status;

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Private, unlike the AtgAdapterDto version, and always passes null as the fourth Status
     * argument.
     */
    private static Status getStatus(SupportedStatus supportedStatus) {
        return new Status(supportedStatus.getStatusCode(), supportedStatus.getStatusDescription(), supportedStatus.getErrorMessage(), null);
    }

    /**
     * Builds a new dto and a new Status on each call, so a caller may change the returned object
     * without affecting later responses.
     */
    private static TurnToAdapterDto getTurnToAdapterDto(SupportedStatus supportedStatus) {
        TurnToAdapterDto turnToAdapterDto = new TurnToAdapterDto();
        turnToAdapterDto.setStatus(getStatus(supportedStatus));
        return turnToAdapterDto;
    }

    public static TurnToAdapterDto getErrorResponseDto() {
        return getTurnToAdapterDto(SupportedStatus.Error);
    }

    public static TurnToAdapterDto getForbiddenResponseDto() {
        return getTurnToAdapterDto(SupportedStatus.Forbidden);
    }

    public static TurnToAdapterDto getTimeoutResponseDto() {
        return getTurnToAdapterDto(SupportedStatus.Timeout);
    }

    /**
     * A null status gives false; otherwise only code 0 counts, so a Forbidden response with code 2
     * is not successful.
     */
    public boolean isSuccessful() {
        return this.status != null && SupportedStatus.Success.getStatusCode() == this.status.getStatusCode();
    }

    public String toString() {
        return "TurnToAdapterDto{status=" + this.status + '}';
    }

    public enum SupportedStatus {
        Success(0, "Ok", null),
        Error(1, "Bad Request", "Ocurrió un error, favor de intentarlo nuevamente."),
        Forbidden(2, "Forbidden", "Por favor inicia sesión antes de continuar."),
        Timeout(3, "Timeout", "Ocurrió un error con el servidor, por favor inténtalo nuevamente.");
        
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
