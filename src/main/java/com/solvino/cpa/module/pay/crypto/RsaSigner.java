/*
 * Signs text with an RSA private key and returns the signature as Base64. The key arrives as
 * Base64 of a PKCS#8 encoding. It is decoded with the sibling Base64 class and turned into a
 * PrivateKey, then SHA1withRSA is run over the UTF-8 bytes of the content.
 */
package com.solvino.cpa.module.pay.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 加密签名
 */
public class RsaSigner {

    /**
     * RSA签名使用的算法
     */
    private static final String RSA_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * RSA签名
     *
     * @param content    待签名数据
     * @param privateKey RSA私钥
     * @return 返回签名串
     */
    public static String sign(String content, String privateKey) {

        String b;

        try {

            PKCS8EncodedKeySpec priPkcs8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPkcs8);

            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_NAME));
            byte[] signed = signature.sign();
            b = Base64.encode(signed);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return b;
    }


}
