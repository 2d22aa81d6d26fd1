package blackboard.data.qti.asi.outcomes;

import blackboard.base.BbEnum;

import java.io.Serializable;

/**
 * Links to feedback by ref id and says which kind it is. The id starts null and the type starts at
 * FeedbackType.DEFAULT, which is RESPONSE.
 */
public class DisplayFeedback
	implements Serializable
{
	private static final long serialVersionUID = 8022221041349036450L;

	private String _linkRefId = null;
	private FeedbackType _feedbackType = FeedbackType.DEFAULT;

	/**
	 * Constructs a DisplayFeedback.
	 */
	public DisplayFeedback ()
	{
	}

	/**
	 * Gets the LinkRefId.
	 * 
	 * @return The LinkRefId.
	 */
	public String getLinkRefId ()
	{
		return _linkRefId;
	}

	/**
	 * Sets the LinkRefId.
	 * 
	 * @param linkRefId The LinkRefId.
	 */
	public void setLinkRefId (String linkRefId)
	{
		_linkRefId = linkRefId;
	}

	/**
	 * Gets the feedback type.
	 * 
	 * @return The feedback type.
	 */
	public FeedbackType getFeedbackType ()
	{
		return _feedbackType;
	}

	/**
	 * Gets the feedback type as a string.
	 * 
	 * @return The feedback type as a string.
	 */
	public String getFeedbackTypeAsString ()
	{
		// Cannot throw after construction through setFeedbackType, which rejects null.
		return _feedbackType.toFieldName ();
	}

	/**
	 * Sets the feedback type.
	 * 
	 * @param feedbackType The feedback type.
	 * @throws IllegalArgumentException If the feedback type is null.
	 */
	public void setFeedbackType (FeedbackType feedbackType)
		throws IllegalArgumentException
	{
		if (null == feedbackType)
		{
			throw new IllegalArgumentException ("The feedbackType attribute may not be null.");
		}

		_feedbackType = feedbackType;
	}

	/**
	 * Sets the feedback type.
	 * 
	 * @param feedbackType The feedback type.
	 * @throws IllegalArgumentException If the feedback type is not valid.
	 */
	public void setFeedbackTypeAsString (String feedbackType)
		throws IllegalArgumentException
	{
		// A null argument throws NullPointerException from trim(), not the
		// IllegalArgumentException raised by setFeedbackType. Surrounding whitespace is trimmed
		// before the lookup.
		_feedbackType = FeedbackType.fromFieldName (feedbackType.trim ());
	}

	/**
	 * The feedback type.
	 */
	public static final class FeedbackType
		extends BbEnum
	{
		/**
		 * Static fields initialise in textual order, so DEFAULT must stay below RESPONSE. Moved
		 * above it, DEFAULT would be built from null.
		 */
		private static final long serialVersionUID = 6131644144100449973L;

		/**
		 * Constructs a FeedbackType.
		 * 
		 * @param fieldName The field name.
		 */
		private FeedbackType (String fieldName)
		{
			// Private, so the constants declared in this class are the only instances.
			super (fieldName);
		}

		/**
		 * Gets the values of the FeedbackType.
		 * 
		 * @return The values of the FeedbackType.
		 */
		public static FeedbackType [] getValues ()
		{
			return (FeedbackType []) BbEnum.getValues (FeedbackType.class);
		}

		/**
		 * Gets the FeedbackType value from a field name.
		 * 
		 * @param fieldName The field name.
		 * @return The FeedbackType value.
		 * @throws IllegalArgumentException if the fieldName is not valid.
		 */
		public static FeedbackType fromFieldName (String fieldName)
			throws IllegalArgumentException
		{
			// The name must match one of this class's field names, or IllegalArgumentException is
			// thrown.
			return (FeedbackType) BbEnum.fromFieldName (fieldName, FeedbackType.class);
		}

		/**
		 * Response feedback type.
		 */
		public static final FeedbackType RESPONSE = new FeedbackType ("Response");

		/**
		 * Solution feedback type.
		 */
		public static final FeedbackType SOLUTION = new FeedbackType ("Solution");

		/**
		 * Hint feedback type.
		 */
		public static final FeedbackType HINT = new FeedbackType ("Hint");

		/**
		 * The default feedback type.
		 */
		public static final FeedbackType DEFAULT = (FeedbackType) defineDefault (FeedbackType.RESPONSE);
	}
}
