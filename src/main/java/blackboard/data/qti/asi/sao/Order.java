package blackboard.data.qti.asi.sao;

import blackboard.base.BbEnum;

import java.io.Serializable;

/**
 * Defines how the selected items are to be placed into the order of processing.
 */
public class Order
implements Serializable
{
  /**
   * Constant which performs the work of defining the serialization ID for this class (which will
   * change only when the persistent form of the object changes) and the serialization format of the
   * class (which will change when the format of the XML is changed/modified).
   */
  private static final long serialVersionUID = -1721390522338250432L;
  
  /**
   * Starts as OrderingType.DEFAULT, which is SEQUENTIAL. A new Order therefore reports
   * "Sequential" before any setter runs.
   */
  private OrderingType _orderingType = OrderingType.DEFAULT;

  /**
   * Constructs an Order object.
   */
  public Order()
  {
  }

  /**
   * The ordering type enumeration.
   * 
   * @return The ordering type
   */
  public OrderingType getOrderingType()
  {
    return _orderingType;
  }

  /**
   * The ordering type enumeration as a String.
   * 
   * @return The ordering type
   */
  public String getOrderingTypeAsString()
  {
    return _orderingType.toFieldName();
  }
    
  /**
   * Sets the ordering type.
   * 
   * @param orderingType The ordering type to be used.
   * @throws IllegalArgumentException if orderingType is null.
   */
  public void setOrderingType(OrderingType orderingType)
  {
    // Keeps _orderingType non-null, so getOrderingTypeAsString never dereferences null.
    if (null == orderingType)
      throw new IllegalArgumentException("The ordType attribute may not be null.");
    
    _orderingType = orderingType;
  }    
    
  /**
   * Sets the ordering type.
   * 
   * @param orderingType The ordering type to be used.
   * @throws IllegalArgumentException if orderingType does not name an ordering type.
   */
  public void setOrderingTypeAsString(String orderingType)
  {
    // Trimmed before lookup, so " Random " resolves to RANDOM. Field names are "Sequential" and
    // "Random". A null string throws NullPointerException from trim().
    _orderingType = (OrderingType)BbEnum.fromFieldName(orderingType.trim(), OrderingType.class);
  }    
    
  /**
   * This enumeration type contains all the possible types of ordering values allowed in a SelectionOrdering tag.
   */ 
  public static final class OrderingType
    extends BbEnum
  {
    private static final long serialVersionUID = 2484559677556209398L;
    /**
     * The constructor is private, so SEQUENTIAL and RANDOM are the only instances.
     */
    private OrderingType(String fieldName)
    {
        super(fieldName);
    }

    /**
     * Returns a list of the OrderingType objects currently defined within this type.
     * 
     * @return An array of OrderingType objects.
     */
    public static OrderingType[] getValues()
    {
      return (OrderingType[])BbEnum.getValues(OrderingType.class);
    }

    /**
     * Map the specified string to the OrderingType object (if any exists) with that value.
     * 
     * @param fieldName The field name.
     * @return The OrderingType value.
     * @throws IllegalArgumentException Thrown if the specified string does not have an associated
     * OrderingType object.
     */
    public static OrderingType fromFieldName(String fieldName) throws IllegalArgumentException
    {
      return (OrderingType)BbEnum.fromFieldName(fieldName, OrderingType.class);
    }

    /** Sequential ordering type. */
    public static final OrderingType SEQUENTIAL = new OrderingType("Sequential");
    /** Random ordering type. */
    public static final OrderingType RANDOM = new OrderingType("Random");
    /** Default ordering type is Sequential. */
    public static final OrderingType DEFAULT = (OrderingType)defineDefault(SEQUENTIAL);

  }   
    
}
