/*
 * Describes a wallet account with amounts, commission figures and identifiers, and parcels all ten
 * fields for transfer between Android components. It can also copy a subset into a
 * MonederoAccountInfoPdf, with most numbers turned into text. The field order in writeToParcel and
 * in the Parcel constructor must stay identical, since the parcel carries no field names; adding a
 * write without the matching read shifts every later value.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class MonederoAccountInfo implements Parcelable
{

    /**
     * The amounts are doubles, so values such as 0.1 are held as binary approximations, and
     * arithmetic on them can pick up rounding error.
     */
    private double totalAmount;

    private double commission;

    private double transferAmount;

    private String walletType;

    /**
     * The primitive fields default to 0 and the strings to null until set.
     */
    private int accountId;

    private double commissionPercentage;

    private String userName;

    private String number;

    private double bonusAmount;

    private double commissionFee;

    public MonederoAccountInfo()
    {
    }

    public double getTotalAmount()
    {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public double getCommission()
    {
        return commission;
    }

    public void setCommission(double commission)
    {
        this.commission = commission;
    }

    public double getTransferAmount()
    {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount)
    {
        this.transferAmount = transferAmount;
    }

    public String getWalletType()
    {
        return walletType;
    }

    public void setWalletType(String walletType)
    {
        this.walletType = walletType;
    }

    public int getAccountId()
    {
        return accountId;
    }

    public void setAccountId(int accountId)
    {
        this.accountId = accountId;
    }

    public double getCommissionPercentage()
    {
        return commissionPercentage;
    }

    public void setCommissionPercentage(double commissionPercentage)
    {
        this.commissionPercentage = commissionPercentage;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public double getBonusAmount()
    {
        return bonusAmount;
    }

    public void setBonusAmount(double bonusAmount)
    {
        this.bonusAmount = bonusAmount;
    }

    public double getCommissionFee()
    {
        return commissionFee;
    }

    public void setCommissionFee(double commissionFee)
    {
        this.commissionFee = commissionFee;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The mixed types are written in a fixed sequence: three doubles, a string, an int, a
        // double, two strings, then two doubles.
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.commission);
        dest.writeDouble(this.transferAmount);
        dest.writeString(this.walletType);
        dest.writeInt(this.accountId);
        dest.writeDouble(this.commissionPercentage);
        dest.writeString(this.userName);
        dest.writeString(this.number);
        dest.writeDouble(this.bonusAmount);
        dest.writeDouble(this.commissionFee);
    }

    protected MonederoAccountInfo(Parcel in)
    {
        // The reads mirror the writes exactly. A mismatch in type or order produces wrong values
        // for the field and for every field after it.
        this.totalAmount = in.readDouble();
        this.commission = in.readDouble();
        this.transferAmount = in.readDouble();
        this.walletType = in.readString();
        this.accountId = in.readInt();
        this.commissionPercentage = in.readDouble();
        this.userName = in.readString();
        this.number = in.readString();
        this.bonusAmount = in.readDouble();
        this.commissionFee = in.readDouble();
    }

    public static final Parcelable.Creator<MonederoAccountInfo> CREATOR = new Parcelable.Creator<MonederoAccountInfo>()
    {
        @Override
        public MonederoAccountInfo createFromParcel(Parcel source)
        {
            return new MonederoAccountInfo(source);
        }

        @Override
        public MonederoAccountInfo[] newArray(int size)
        {
            return new MonederoAccountInfo[size];
        }
    };

    /**
     * Builds a new MonederoAccountInfoPdf from the argument's fields read directly, so a null
     * argument throws NullPointerException. accountId, commission, commissionPercentage and
     * totalAmount go through String.valueOf, which uses Double.toString for doubles: 150 becomes
     * "150.0", 2.5 stays "2.5", and 12000000 becomes "1.2E7". transferAmount is copied as a double
     * and the strings are copied as references. bonusAmount and commissionFee are not copied.
     */
    public static MonederoAccountInfoPdf convertToPdf(MonederoAccountInfo monederoAccountInfo)
    {
        MonederoAccountInfoPdf monederoAccountInfoPdf = new MonederoAccountInfoPdf();
        // An int id such as 42 becomes "42", with no decimal part.
        monederoAccountInfoPdf.setAccountId(String.valueOf(monederoAccountInfo.accountId));
        monederoAccountInfoPdf.setCommission(String.valueOf(monederoAccountInfo.commission));
        monederoAccountInfoPdf.setCommissionPercentage(String.valueOf(monederoAccountInfo.commissionPercentage));
        monederoAccountInfoPdf.setNumber(monederoAccountInfo.number);
        monederoAccountInfoPdf.setTotalAmount(String.valueOf(monederoAccountInfo.totalAmount));
        monederoAccountInfoPdf.setTransferAmount(monederoAccountInfo.transferAmount);
        monederoAccountInfoPdf.setUserName(monederoAccountInfo.userName);
        monederoAccountInfoPdf.setWalletType(monederoAccountInfo.walletType);
        return monederoAccountInfoPdf;
    }
}
