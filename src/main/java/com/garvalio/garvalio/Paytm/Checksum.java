package com.garvalio.garvalio.Paytm;

/**
 * Reply of generateChecksum.php: the checksum of an order's id, customer and amount.
 */
public class Checksum {
    public String ORDER_ID;
    public String CHECKSUMHASH;
}
