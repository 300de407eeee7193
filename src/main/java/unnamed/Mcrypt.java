/*
 * Refusing stand-in for the decoder of the hidden item content (column items_content_data).
 * The content is hidden from readers on purpose, and this project writes no decoder for it and
 * puts no plain text in its place: decrypt always refuses, with a message that says why.
 */
package unnamed;

public class Mcrypt {

    public byte[] decrypt(String encrypted) throws Exception {
        throw new UnsupportedOperationException(
                "Mcrypt: the item content is hidden and no decoder is provided");
    }
}
