package checkout;

/** The result of borrowing a title: the record and the new loan's key. */
public class Checkout {
    private String recordId;
    private String loanId;

    public String getRecordId() {
        return recordId;
    }

    public String getLoanId() {
        return loanId;
    }
}
