/*
 * Checks that NameSanitizer drops "$" signs and turns dots into underscores, and that toUniqueName
 * adds the next free numeric suffix.
 */
package t3.utils.dataset;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NameSanitizerTest {

  @Test
  public void namesAreMadeSafeThenUnique() {
    assertEquals("a_b_c", NameSanitizer.toSafeName("$$a.b.c"));
    assertEquals("x", NameSanitizer.toUniqueName("x", Collections.singleton("a")));
    // "$a.b" becomes "a_b"; with a_b and a_b_1 taken, 2 is next.
    assertEquals("a_b_2", NameSanitizer.toUniqueName("$a.b", Arrays.asList("a_b", "a_b_1")));
  }
}
