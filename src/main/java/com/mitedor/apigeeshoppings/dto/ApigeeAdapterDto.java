package com.mitedor.apigeeshoppings.dto;

/**
 * Base of every response DTO. A parsed body leaves fault null until the listener fills it in.
 */
public class ApigeeAdapterDto {
  public ApigeeAdapterDto(){}

  public Fault getFault() {
    return fault;
  }

  public void setFault(Fault fault) {
    this.fault = fault;
  }

  private Fault fault;

  public enum SupportedStatus{
      /**
       * Success has no error message, so its Fault carries a Detail whose errorcode is null.
       */
      Success ("Ok", null),
      Error ("Bad Request", "Ocurrió un error, favor de intentarlo nuevamente."),
      Forbidden ("Forbidden", "Por favor inicia sesión antes de continuar."),
      Timeout ("Timeout", "Ocurrió un error con el servidor, por favor inténtalo nuevamente."),
      NoConnection ("NoConnection", "Ocurrió un error de conexión, por favor inténtalo nuevamente.");

    private String statusDescription;
    private String errorMessage;

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
    SupportedStatus(String statusDescription, String errorMessage){
        this.statusDescription = statusDescription;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "SupportedStatus{" +
                " statusDescription='" + statusDescription + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

  }

  /**
   * The status description becomes faultstring and the user-facing message becomes
   * Detail.errorcode, e.g. Forbidden gives faultstring "Forbidden". A new Fault is built on every
   * call.
   */
  public static Fault getFault(SupportedStatus statusPoa){
      return new Fault(statusPoa.getStatusDescription(), statusPoa.getErrorMessage());
  }

  /**
   * Returns a fresh DTO each time, so mutating one result leaves the others unchanged.
   */
  private static ApigeeAdapterDto getAtgAdapterDto(SupportedStatus status){
    ApigeeAdapterDto response = new ApigeeAdapterDto();
    Fault fault = ApigeeAdapterDto.getFault(status);
    response.setFault(fault);
    return response;
  }

  //////..........  NOW IS INDICATED THE RESPONSES OBJECTS WHICH CAN BE RECEIVED
  ///Response with error
  public static ApigeeAdapterDto getErrorResponseDto(){
    return getAtgAdapterDto(ApigeeAdapterDto.SupportedStatus.Error);
  }
  ///Response with success
  public  static ApigeeAdapterDto getSuccessResponseDto(){
    return getAtgAdapterDto(ApigeeAdapterDto.SupportedStatus.Success);
   }
  ///Response with forbidden error
  public  static ApigeeAdapterDto getForbiddenResponseDto(){
    return getAtgAdapterDto(ApigeeAdapterDto.SupportedStatus.Forbidden);
  }
  ///Response with timeout error
  public  static ApigeeAdapterDto getTimeoutResponseDto(){
    return getAtgAdapterDto(ApigeeAdapterDto.SupportedStatus.Timeout);
  }
  ///Response with connection error
  public  static ApigeeAdapterDto getNoConnectionDto(){
    return getAtgAdapterDto(ApigeeAdapterDto.SupportedStatus.NoConnection);
  }

  /**Get if the response was successful true or false
   * @return boolean
   */
  public boolean isSuccessful() {
    // True while no fault is set or the fault is the Success one ("Ok").
    return fault == null || SupportedStatus.Success.getStatusDescription().equals(fault.getFaultstring());
  }

}
