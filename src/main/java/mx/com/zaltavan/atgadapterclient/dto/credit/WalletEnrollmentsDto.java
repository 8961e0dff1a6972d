package mx.com.zaltavan.atgadapterclient.dto.credit;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * The type Wallet enrollments dto.
 */
public class WalletEnrollmentsDto extends AtgAdapterDto {

    /**
     * Enrollments
     */
    private List<WalletEnrollment> eWalletEnrollments;

    /**
     * Obtiene enrollments
     *
     * @return wallet enrollments
     */
    public List<WalletEnrollment> geteWalletEnrollments() {
        return eWalletEnrollments;
    }

    /**
     * Establece enrollments
     *
     * @param eWalletEnrollments wallet enrollments
     */
    public void seteWalletEnrollments(List<WalletEnrollment> eWalletEnrollments) {
        this.eWalletEnrollments = eWalletEnrollments;
    }

}
