package blackboard.data.qti.asi.common;

/**
 * An object of this class specifies emphasized text with a default appearance.
 *
 */
public class MatEmText
   extends MatText
{
   /**
    * Adds no fields; only the type differs from MatText.
    */
   private static final long serialVersionUID = -8619684652431019673L;
}
