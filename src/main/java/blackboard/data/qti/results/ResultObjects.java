package blackboard.data.qti.results;

import blackboard.data.qti.asi.AsiObject;
import blackboard.persist.Id;
import blackboard.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 		provides mechanisms for flattening and "treeifying"
 * 		a hierarchy of ResultElement objects.
 * 		
 */
public class ResultObjects {

	/**
	 * 		Creates an array of ResultObject objects based on a hierarchy of
	 * 		result elements.  If the parameter is an ItemResult, an array of
	 * 		one will be returned.  If the parameter is a SectionResult, an array
	 * 		containing a ResultObject wrapper, and each of the objects in the
	 * 		SectionResult hierarchy will be returned.  Finally, if the parameter
	 * 		is an AssessmentResult, an array with an AssessmentResult wrapper
	 * 		and all of it's wrapped children will be returned.
	 * 
	 * 		Note: as the hierarchy of results become flattened all objects 
	 * 		finally within the returned array, the wrappers will subsumed to the
	 * 		array from their respective ResultElement parents; moreover, as such
	 * 		they will be available and scored separately to the ResultElement
	 * 		parents (i.e. "grade center" nodes).
	 * 		
	 * 
	 * @param top				the top node of a ResultElement hierarchy
	 * @param assessmentId		the ID of the assessment attempted
	 * @param containerId		the ID of the result element who contains this one 
	 * @return					an array of all ResultElement objects, or null
	 * 							if the given object is not a supported type
	 */
	public static ResultObject[] flatten( Object top, Id assessmentId, Id containerId ) {			
		// Wrappers are appended parent first, then each child's flattened subtree in child order,
		// so every section is followed directly by its own descendants.
		List<ResultObject> resultObjects = new ArrayList<ResultObject>();
				
		// if this is an item, then it will return a resourceWrapper resulting from its own 
		//	construction; the received containerId will be used to parent the wrapper to it's 
		//	immediate parent (either a section or assessment.
		if( top instanceof ItemResult ){			
			ItemResult itemResult = (ItemResult)top;
			
			/**
			 * If this item result has been enhanced with canvas metadata, we need to pass 
			 * down the canvasElementId
			 * 
			 * */
			Id canvasElementId = Id.UNSET_ID;					
			// Only a non-empty canvas element id in the item's metadata is carried over; otherwise
			// the unset id is passed down and stored on the wrapper.
			if ( itemResult.getMetadata() != null && StringUtil.notEmpty( itemResult.getMetadata().getBbmdCanvasElementId())) {
				canvasElementId = Id.toId(AsiObject.DATA_TYPE, itemResult.getMetadata().getBbmdCanvasElementId());
			}

			// the wrapper object will already have it's associated element set
			ResultObject thisWrapper = createResultWrapper((ItemResult)top, assessmentId, containerId, canvasElementId);
			resultObjects.add( thisWrapper );
			return resultObjects.toArray( new ResultObject[resultObjects.size()] );
		}
		
		// check if this is a section -- if so, it will need to dissolve itself and return as flat objects
		else if( top instanceof SectionResult ){
			ResultObject thisWrapper =
				createResultWrapper( (SectionResult)top, assessmentId, containerId );
			resultObjects.add( thisWrapper );
			SectionResultElement[] sectionResultElements =
				((SectionResult)top).getSectionResultElements();
			for( SectionResultElement sectionResultElement : sectionResultElements ){			
				ResultObject[] tempObjects =
					flatten( sectionResultElement, assessmentId, thisWrapper.getId() );
				resultObjects.addAll( Arrays.asList( tempObjects ) );
			}			
			((SectionResult)top).clearSectionResultElements();
			return resultObjects.toArray( new ResultObject[resultObjects.size()] );
		}
		
		// check if this is an assessment -- if so, it will need to dissolve itself and return as flat objects
		else if( top instanceof AssessmentResult ){
			// The assessment wrapper gets no containerId. Every wrapper created from this call, at
			// any depth, receives assessmentId as its asiObjectId.
			ResultObject thisWrapper =
				createResultWrapper( (AssessmentResult)top, assessmentId );
			resultObjects.add( thisWrapper );
			SectionResult[] assessmentResultElements =
				((AssessmentResult)top).getSectionResults();
			for( SectionResult assessmentResultElement : assessmentResultElements ){
				ResultObject[] tempObjects =
					flatten( assessmentResultElement, assessmentId, thisWrapper.getId() );
				resultObjects.addAll( Arrays.asList( tempObjects ) );
			}
			((AssessmentResult)top).clearSectionResults();
			return resultObjects.toArray( new ResultObject[resultObjects.size()] );
		}
		
		// this is not one of the supported basic types, return 'null' so
		//   implementers will know to take alternate action
		return null;
	}

	/**
	 * 		Creates a tree based on the parameter 'resultObjects' and their
	 * 		containment hierarchy.
	 * 
	 * 		The 'treeify' method will return at a minimum the top-most element
	 * 		of the tree.  To ensure the integrity of the tree and that all 
	 * 		child sub-trees are attached exactly one time to the appropriate
	 * 		parent, all hierarchies which are generated should always be passed
	 * 		through the 'treeify' method to ensure consistency. 
	 * 
	 * @param resultObjects	An array of ResultObject objects
	 * @return				the top-most node of the result tree
	 */
	public static AssessmentResult treeify( ResultObject[] resultObjects )
		throws Exception
	{			
		// this mapping is used to save links between elements ids
		//	and their in-memory representations, which makes it MUCH
		//  easier to find an object via it's parent/container id

		Map<Id,ResultElement> map = new HashMap<Id,ResultElement>();
		AssessmentResult topResult = null;

		// All wrappers are inverted and indexed before any linking, so a child can be attached
		// even when its container appears later in the array.
		for( ResultObject resultObject : resultObjects ){
			map.put( resultObject.getId(), invert( resultObject ) );
		}

		Object container = null;
		Object result = null;
		for( ResultObject resultObject : resultObjects ){
			result = map.get( resultObject.getId() );
			// there may be only one ResultHolder, but it will be assigned only
			//  once if the case arises
			if( result instanceof AssessmentResult ){
				// If the array holds more than one assessment, the last one wins.
				topResult = (AssessmentResult)result;				
			}
			else if( result instanceof SectionResult || result instanceof ItemResult ){
				// A container missing from the array, or one whose inversion returned null, gives
				// null here and raises the exception below.
				container = map.get( resultObject.getContainerId() );
				if( container == null )	
					throw new Exception( "An unconnected child object was encountered." );
				// Only sections may sit directly under an assessment, because an item there fails
				// the cast to SectionResult. A child whose container is an ItemResult is not
				// attached anywhere.
				if( container instanceof SectionResult ){
					((SectionResult)container).addSectionResultElement( (SectionResultElement)result );
				}
				else if( container instanceof AssessmentResult ){
					((AssessmentResult)container).addSectionResult((SectionResult)result);
				}
			}
		}
		
		// An empty array, or one without an assessment wrapper, ends here.
		if( topResult == null )
			throw new Exception( "Unable to locate top-most element in assessment attempt tree." );
		return topResult;
	}

	/**
	 *      Performs an 'inversion' of the given ResultObject: that is, exchanges
	 *      it from its wrapper-style format into an object which is easily scored
	 *      and manipulated.  Note that this inversion process will only be done
	 *      in-memory, and will not bear any relation to its persisted places in the
	 *      'wrapper' format. 
	 *      
	 *      See documentation in the overloaded 'invert' methods for additional detail.
	 * 
	 * @param resultObject			the wrapped object to be inverted
	 * @return						an appropriate object (either an ASI
	 *   							or a derived class) ready to be trimmed
	 *   							or scored
	 */
	public static ResultElement invert( ResultObject resultObject ){
		// when an object is inverted, it's metadata will make return trip
		//  to and from persistence encoded within the element, so it must
		//  be correct and repopulated after each return from persistence 'inversion'
		ResultMetadata meta = resultObject.getMetadata();
		// The ids in the metadata are rewritten from the wrapper on every call, so they match the
		// wrapper even if the metadata came back from persistence holding other values. Null
		// metadata or a null asiObjectId throws NullPointerException here.
		meta.setBbmdAsiObjectId( resultObject.getAsiObjectId().toExternalString() );
		meta.setBbmdResultObjectId( resultObject.getId().toExternalString() );
		// An unset Id is not null, so it is written into the metadata as well.
		if (null != resultObject.getCanvasElementId()) {
			meta.setBbmdCanvasElementId(resultObject.getCanvasElementId().toExternalString());
		}
		resultObject.setMetadata(meta);
		// The branch is chosen by the metadata type, not by the class of the data; if the two
		// disagree, the cast throws ClassCastException.
		if( ResultMetadata.BbmdResultType.ASSESSMENT == resultObject.getMetadata().getBbmdResultType() ){
			AssessmentResult assessmentResult =
				(AssessmentResult)resultObject.getData();
			assessmentResult.setResultWrapper(resultObject);
			assessmentResult.setMetadata(meta);
			return assessmentResult;
		}
		else if( ResultMetadata.BbmdResultType.SECTION == resultObject.getMetadata().getBbmdResultType() ){
			SectionResult sectionResult = (SectionResult)resultObject.getData();
			sectionResult.setResultWrapper(resultObject);
			sectionResult.setMetadata(meta);
			return sectionResult;
		}
		else if( ResultMetadata.BbmdResultType.ITEM == resultObject.getMetadata().getBbmdResultType() ){
			ItemResult itemResult = (ItemResult)resultObject.getData();
			itemResult.setResultWrapper(resultObject);
			itemResult.setMetadata(meta);
			return itemResult;
		}
		else {
			// this means that (a) the metadata wasn't set, or (b) the
			//   metadata wasn't correctly set.  either way, we can't
			//   return anything without making a specific object instance
			return null;
		}
	}

	/**
	 *      Performs an 'inversion' on each of the ResultObject objects within
	 *      the given array.  The returned array will contain the original 
	 *      (un-wrapped) versions of each of the objects in the original order
	 *      of elements.
	 * 
	 * @param resultObjects			the wrapped objects to be inverted
	 * @return						appropriate objects (either ASI's
	 *   							or derived classes) ready to be trimmed
	 *   							or scored
	 */
	public static ResultElement[] invert( ResultObject[] resultObjects ){
		// The output has the same length and order as the input, with null where the type is
		// unknown. An empty input gives an empty array.
		int resultObjectsSize = resultObjects.length;
		ResultElement[] invertedResultObjs = new ResultElement[resultObjectsSize];
		for( int idx=0; idx<resultObjectsSize; idx++ ){
			invertedResultObjs[idx] = invert( resultObjects[idx] );
		}
		return invertedResultObjs;
	}

	/**
	 *      Performs an 'inversion' on the given ResultHolderWrapper of the
	 *      given array.  The returned wrapping object of the persisted
	 *      container object will be disassociated from the given object and
	 *      returned, and all references maintained by the given object to
	 *      the data elements which are next in the containment hierarchy will
	 *      be "snapped"; this is so the persistence manager should this 
	 *      return type the object appropriately later.
	 * 
	 * @param resultsWrapper		the wrapped objects to be inverted
	 * @return						appropriate objects (either ASI's
	 *   							or derived classes) ready to be trimmed
	 *   							or scored
	 */
	public static ResultObject invert( AssessmentResult resultsWrapper ){
		// Only the data's reference to the wrapper is cleared; the wrapper itself is not changed.
		// Returns null if no wrapper was attached.
		ResultObject rHW = resultsWrapper.getResultWrapper();
		resultsWrapper.setResultWrapper(null);
		return rHW;
	}

	/**
	 *      Performs an 'inversion' on each of the ResultHolderWrapper objects 
	 *      within the given array.  For each object in the given array, the
	 *      returned wrapping object of the persisted container object which
	 *      will be disassociated from the original object and snapped and
	 *      also returned in array.  Each of these will maintain references to
	 *      data objects they contain, which are the "head" of their respective
	 *      hierarchies in which they are contained.
	 * 
	 * @param resultsWrappers		the wrapped objects to be inverted
	 * @return						appropriate objects (either ASI's
	 *   							or derived classes) ready to be trimmed
	 *   							or scored
	 */
	public static ResultObject[] invert( AssessmentResult[] resultsWrappers ){
		ResultObject[] rHWs = new ResultObject[resultsWrappers.length];
		ResultObject tempRHW;
		for( int idx=0; idx<resultsWrappers.length; idx++ ){
			// Each entry is unlinked as in invert(AssessmentResult), and result indexes match
			// input indexes.
			tempRHW = resultsWrappers[idx].getResultWrapper();
			resultsWrappers[idx].setResultWrapper(null);
			rHWs[idx] = tempRHW;
		}
		return rHWs;
	}

	/**
	 *      Performs an 'inversion' on the given ResultHolderWrapper of the
	 *      given array.  The returned wrapping object of the persisted
	 *      container object will be disassociated from the given object and
	 *      returned, and all references maintained by the given object to
	 *      the data elements which are next in the containment hierarchy will
	 *      be "snapped"; this is so the persistence manager should this 
	 *      return type the object appropriately later.
	 * 
	 * @param resultsWrapper		the wrapped objects to be inverted
	 * @return						appropriate objects (either ASI's
	 *   							or derived classes) ready to be trimmed
	 *   							or scored
	 */
	public static ResultObject invert( SectionResult resultsWrapper ){
		// Same unlinking as for assessments.
		ResultObject rHW = resultsWrapper.getResultWrapper();
		resultsWrapper.setResultWrapper( null );
		return rHW;
	}

	/**
	 * 		This method sets up a default ResultObject wrapper for the given
	 * 		Assessment object, creating for the first time a ResultMetadata
	 * 		object which is then assigned to the AssessmentResult being wrapped.
	 * 
	 * 		Note that since there is no explicit container parameter used in
	 * 		this method (assessments are always top-most nodes in the 
	 * 		hierarchy), the created wrapper object will have a virtual, un-set
	 * 		value for its containerId attribute.
	 * 
	 * @param 	assessment		the object to be wrapped
	 * @param 	asiObjectId		the ID of the object (ASI) which is associated
	 * 							with the AssessmentResult being wrapped
	 * @return					the newly-created wrapper object
	 */
	public static ResultObject createResultWrapper( AssessmentResult assessment, Id asiObjectId ){	
		ResultObject rHW = new ResultObject();
		// Metadata already on the assessment is reused unchanged, so its result object id may name
		// an earlier wrapper until invert(ResultObject) rewrites it.
		ResultMetadata meta = assessment.getMetadata();

		// all objects being persisted will inheret the same type id -- the asiObjectId field of their
		//   ResultMetadata objects will contain the actual ID of the associated content
		if( null == meta ){
			// if it hasn't been set, we need to create it and assign it to the object
			meta = new ResultMetadata();
			meta.setBbmdResultType( ResultMetadata.BbmdResultType.ASSESSMENT );
			meta.setBbmdAsiObjectId( asiObjectId.toExternalString() );
			// Records this new wrapper's id so the element can be matched back to its wrapper.
			meta.setBbmdResultObjectId( rHW.getId().toExternalString() );
			assessment.setMetadata(meta);
		}			
		// After this the wrapper and the data refer to each other; invert(AssessmentResult) breaks
		// the link from the data side.
		rHW.setData(assessment);
		rHW.setMetadata(meta);
		rHW.setAsiObjectId( asiObjectId);
		// assign the association between the wrapper and it's content
		assessment.setResultWrapper(rHW);
		return rHW;
	}		

	/**
	 * 		This method sets up a default ResultObject wrapper for the given
	 * 		Section object, creating for the first time a ResultMetadata
	 * 		object which is then assigned to the SectionResult being wrapped.
	 * 
	 * 		Note that the 'containerId' will used to specify the containing
	 * 		container operating in the result tree just above the one being wrapped
	 * 		
	 * 
	 * @param 	section			the object to be wrapped
	 * @param 	asiObjectId		the ID of the object (ASI) which is associated
	 *  						with the SectionResult being wrapped
	 * @param 	containerId		the ID of the container immediately above the node 
	 * 							being wrapped
	 * @return					the newly-created wrapper object
	 */
	public static ResultObject createResultWrapper( SectionResult section, Id asiObjectId, Id containerId ){	
		ResultObject rHW = new ResultObject();
		// As for assessments, existing metadata is kept as it is and is not given this wrapper's
		// ids.
		ResultMetadata meta = section.getMetadata();

		// all objects being persisted will inheret the same type id -- the asiObjectId field of their ResultMetadata objects will
		//   contain the actual ID of the associated content

		if( null == meta ){
			// if it hasn't been set, we need to create it and assign it to the object
			meta = new ResultMetadata();
			meta.setBbmdResultType( ResultMetadata.BbmdResultType.SECTION );
			meta.setBbmdAsiObjectId( asiObjectId.toExternalString() );
			meta.setBbmdResultObjectId( rHW.getId().toExternalString() );
			section.setMetadata(meta);
		}			
		rHW.setData(section);
		rHW.setMetadata(meta);
		// In flatten this is the parent wrapper's id, which is the key treeify uses to find the
		// parent.
		rHW.setContainerId(containerId);
		rHW.setAsiObjectId( asiObjectId );
		// assign the association between the wrapper and it's content
		section.setResultWrapper(rHW);
		return rHW;
	}		

	/**
	 * 		This method sets up a default ResultObject wrapper for the given
	 * 		Item object, creating for the first time a ResultMetadata
	 * 		object which is then assigned to the ItemResult being wrapped.
	 * 		The wrapper's grade is taken from the item's outcomes.
	 * 
	 * 		Note that the 'containerId' will used to specify the containing
	 * 		container operating in the result tree just above the one being wrapped
	 * 		
	 * 
	 * @param 	item			the object to be wrapped
	 * @param 	asiObjectId		the ID of the object (ASI) which is associated
	 *  						with the Item being wrapped
	 * @param 	containerId		the ID of the container immediately above the node 
	 * 							being wrapped
	 * @param 	canvasElementID	the ID of the canvas element enhancing the item,
	 * 							or an unset ID
	 * @return					the newly-created wrapper object
	 */
	public static ResultObject createResultWrapper( ItemResult item, Id asiObjectId, Id containerId,Id canvasElementID ){	
		ResultObject rHW = new ResultObject();
		ResultMetadata meta = item.getMetadata();

		// all objects being persisted will inheret the same type id -- the asiObjectId field of their ResultMetadata objects will
		//   contain the actual ID of the associated content
		if( null == meta ){
			// if it hasn't been set, we need to create it and assign it to the object
			meta = new ResultMetadata();
			meta.setBbmdResultType( ResultMetadata.BbmdResultType.ITEM );
			meta.setBbmdAsiObjectId( asiObjectId.toExternalString() );
			//if the item is enhanced by a canvas element, lets give it the same benefit
			if (Id.isValid(canvasElementID)) {
				meta.setBbmdCanvasElementId( canvasElementID.toExternalString() );
			}
			meta.setBbmdResultObjectId( rHW.getId().toExternalString() );
			item.setMetadata( meta );
		}			
		rHW.setData(item);
		rHW.setMetadata(meta);
		rHW.setContainerId(containerId);
		rHW.setAsiObjectId( asiObjectId );
		//Set the canvasElementId
		rHW.setCanvasElementId(canvasElementID);

		// full credit uses the points possible; otherwise the 'manual' grade is used first -
		//   if it is null, then it uses the 'auto' grade
		Float grade;
		// Reads the metadata resolved above, whether new or existing. For example, with full
		// credit and an AUTOGRADE maximum of "10" the grade is "10.0". Otherwise a MANUALGRADE of
		// "7.5" gives "7.5", and a missing or non-numeric manual grade falls back to AUTOGRADE.
		if( item.getMetadata().getBbmdFullCredit() ){  
		   grade = getPointsPossible( item );
		}
		else {
		   grade = getScore( item, "MANUALGRADE" );
		   if( grade == null ){
		       grade = getScore( item, "AUTOGRADE" );
		   }
		}
		// When no grade could be read, the wrapper's grade is left untouched.
		if( grade != null ){
		   rHW.setGrade(grade.toString());
		}
		
		// assign the association between the wrapper and it's content
		item.setResultWrapper(rHW);
		return rHW;
	}		
	
	/**
	 * Returns null when the outcomes, the named score, its value or its text is missing, or when
	 * the text does not parse. Float.valueOf also accepts forms such as "1e2" or "NaN" and ignores
	 * surrounding whitespace.
	 */
	private static Float getScore(ItemResult itemResult,String scoreId){
	    Float scoreValue = null;
	    try {
            Outcomes outcomes = itemResult.getOutcomes();
            if (outcomes == null) {
                return scoreValue;
            }
            String temp = itemResult.getOutcomes().getScore(scoreId).getScoreValue().getValue();
            if (temp == null) {
                return scoreValue;
            }
            scoreValue = Float.valueOf(temp);
	    } catch (NullPointerException npe) {
	        // don't need logging yet.
        } catch (NumberFormatException nfe) {
            // the score value was not a float
        }
	    return scoreValue;
	}
	
   /**
    * Points possible come from the AUTOGRADE maximum. A missing maximum or null text throws
    * NullPointerException, which is caught, so the result is null.
    */
   private static Float getPointsPossible(ItemResult itemResult){
      Float temp = null;
      try {
         Outcomes outcomes = itemResult.getOutcomes();
         if (outcomes == null) {
            return temp;
         }
         temp = Float.valueOf(itemResult.getOutcomes().getScore("AUTOGRADE").getScoreMaximum().getValue());
      } catch (NullPointerException npe) {
         // don't need logging yet.
      } catch (NumberFormatException nfe) {
         // the score value was not a float
      }
      return temp;
   }
}
