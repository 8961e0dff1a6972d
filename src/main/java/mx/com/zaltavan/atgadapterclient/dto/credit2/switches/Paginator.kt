package mx.com.zaltavan.atgadapterclient.dto.credit2.switches


/**
 * Paging block of the switches response.
 */
class Paginator {
}
