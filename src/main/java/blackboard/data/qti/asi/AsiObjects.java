package blackboard.data.qti.asi;

import blackboard.data.qti.asi.assessment.Assessment;
import blackboard.data.qti.asi.assessment.AssessmentElement;
import blackboard.data.qti.asi.assessment.AssessmentMetadata;
import blackboard.data.qti.asi.item.Item;
import blackboard.data.qti.asi.item.ItemMetadata;
import blackboard.data.qti.asi.sao.SelectionOrdering;
import blackboard.data.qti.asi.sao.SourceBankReference;
import blackboard.data.qti.asi.section.Section;
import blackboard.data.qti.asi.section.SectionElement;
import blackboard.data.qti.asi.section.SectionMetadata;
import blackboard.persist.Id;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @exclude
 */
public class AsiObjects
{

  /**
   * Flattens the <code>rootQti</code> to special <code>AsiObject</code>s that are capable of saving, updating, 
   * and retrieving recursive structures.
   * @param rootQti 
   * @param courseId the id of the course
   * @param rootId the id of the root container
   * @return <code>AsiObject</code>s that are capable of saving, updating, and retrieving recursive structures.
   */
  public static AsiObject[] flatten(Object rootQti, Id courseId, Id rootId)
  {
    // The result is in pre-order: each wrapper comes before its descendants. Each child's
    // container id is the parent wrapper's id at the time of the call.
    List<AsiObject> asiObjects = new ArrayList<AsiObject>();
    if(rootQti instanceof Item){
      // wrap the item
      Item item = (Item)rootQti;
      // save the item's root info
      asiObjects.add(createAsiWrapper(item, courseId, rootId));
      // An item is a leaf, so its container is the given rootId.
      return asiObjects.toArray(new AsiObject[asiObjects.size()]);
    }
    else if(rootQti instanceof Section){
      // wrap the section
      Section section = (Section)rootQti;
      // save the root info to support save, update / retrieval
      AsiObject asiWrapper = createAsiWrapper(section, courseId, rootId);
      asiObjects.add(asiWrapper);
      // flatten the asi elements
      SectionElement[] asiElements = section.getSectionElements();
      for(int i=0; i<asiElements.length; i++){
        AsiObject[] tempObjects = flatten(asiElements[i], courseId, asiWrapper.getId());
        asiObjects.addAll(Arrays.asList(tempObjects));
      }
      // The children are removed after flattening, so each child is kept only in its own wrapper's
      // data.
      section.clearSectionElements();
      return asiObjects.toArray(new AsiObject[asiObjects.size()]);
    }
    else if(rootQti instanceof Assessment){
      // wrap the assessment
      Assessment assessment = (Assessment)rootQti;
      // An assessment is always the root, so its wrapper gets no container id and rootId is
      // ignored.
      AsiObject asiWrapper = createAsiWrapper(assessment, courseId);
      // save the root info to support save, update / retrieval
      asiObjects.add(asiWrapper);
      // flatten the asi elements
      AssessmentElement[] asiElements = assessment.getAssessmentElements();
      for(int i=0; i<asiElements.length; i++){
        AsiObject[] tempObjects = flatten(asiElements[i], courseId, asiWrapper.getId());
        asiObjects.addAll(Arrays.asList(tempObjects));
      }
      assessment.clearAssessmentElements();
      return asiObjects.toArray(new AsiObject[asiObjects.size()]);
    }
    // For any other type, null is returned rather than an empty array.
    return null;
  }

  /**
   * Constructs a tree structure from the array of <code>AsiObject</code>s.
   * @param asiObjects to turn to a tree structure.
   * @return a tree structure composed of <code>AsiObject</code>s.
   */
  public static Assessment treeify(AsiObject[] asiObjects)
  {
    // Maps each wrapper id to its rebuilt element so that children can find their parent by
    // container id.
    Map<Id, QtiElement> idMap = new HashMap<Id, QtiElement>();
    Assessment rootAssessment = null;
    List<AsiObject> lostChildren = new ArrayList<AsiObject>();
    for(AsiObject asiObject : asiObjects){
      // root
      if(asiObject.getData() instanceof Assessment){
        Assessment assessment = (Assessment)invert(asiObject);
        // If more than one assessment is passed, the last one wins. If none is passed, the result
        // is null.
        rootAssessment = assessment;
        idMap.put(asiObject.getId(), assessment);
      }
      if(asiObject.getData() instanceof Section){
        // add all "section" AsiObjects as leaves if their parents
        // containers exist, otherwise, add to a waiting list and process
        // those later.
        Section section = (Section)invert(asiObject);
        QtiElement parentQtiElement = idMap.get(asiObject.getContainerId());
        if(parentQtiElement == null){
          // add to the waiting list... must need to wait on other
          // AsiObject records to populate.
          lostChildren.add(asiObject);
        }
        else{
          if(parentQtiElement instanceof Assessment){
            ((Assessment)parentQtiElement).addAssessmentElement(section);
          }
          else if(parentQtiElement instanceof Section){
            ((Section)parentQtiElement).addSectionElement(section);
          }
        }
        // The section is registered even when it is deferred, so children handled in the second
        // pass can still attach to it.
        idMap.put(asiObject.getId(), section);
      }
      if(asiObject.getData() instanceof Item){
        // add all "item" AsiObjects as leaves if their parents
        // containers exist, otherwise, add to a waiting list
        // and process those later.
        Item item = (Item)invert(asiObject);
        QtiElement parentQtiElement = idMap.get(asiObject.getContainerId());
        if(parentQtiElement == null){
          // add to the waiting list... must need to wait on other
          // AsiObject records to populate.
          lostChildren.add(asiObject);
        }
        else{
          // Items attach only under sections. An item whose container is an assessment is not
          // attached.
          if(parentQtiElement instanceof Section){
            ((Section)parentQtiElement).addSectionElement(item);
          }
        }
        idMap.put(asiObject.getId(), item);
      }
    }
    // process the list of lost children
    for(AsiObject asiObject : lostChildren){
      // add "section" AsiObjects as leaves if their parents containers
      // exist
      if(asiObject.getData() instanceof Section){
        // invert returns the same data object that was registered in the first pass, so attaching
        // it here keeps its children.
        Section section = (Section)invert(asiObject);
        QtiElement parentQtiElement = idMap.get(asiObject.getContainerId());
        // A child whose parent is still missing after the second pass is dropped.
        if(parentQtiElement instanceof Assessment){
          ((Assessment)parentQtiElement).addAssessmentElement(section);
        }else if(parentQtiElement instanceof Section){
          ((Section)parentQtiElement).addSectionElement(section);
        }
      }
      // add "item" AsiObjects as leaves if their parents containers
      // exist
      if(asiObject.getData() instanceof Item){
        Item item = (Item)invert(asiObject);
        QtiElement parentQtiElement = idMap.get(asiObject.getContainerId());
        if(parentQtiElement instanceof Section){
          ((Section)parentQtiElement).addSectionElement(item);
        }
      }
    }
    
    return rootAssessment;
  }


  /**
   * Inverts the <code>AsiObject</code> into a QTI specification object
   * @param asiObject to invert
   * @return object of type <code>Assessment</code>, <code>Section</code> or <code>Item</code>,
   * depending on the type recorded in the <code>AsiObject</code>'s metadata.
   */
  public static Object invert(AsiObject asiObject){
    AsiMetadata metadata = asiObject.getMetadata();
    // This is done first, so every inverted element's metadata carries its wrapper's external id.
    metadata.setBbmdAsiObjectId(asiObject.getId().toExternalString());
    if(AsiMetadata.BbmdAsiType.ASSESSMENT == asiObject.getMetadata().getBbmdAsiType()){
      Assessment qti = (Assessment)asiObject.getData();
      // These assignments need no cast, so AsiMetadata must be an AssessmentMetadata,
      // SectionMetadata and ItemMetadata.
      AssessmentMetadata assessmentMetadata = metadata;
      qti.setAsiWrapper(asiObject);
      qti.setMetadata(assessmentMetadata);
      return qti;
    }
    else if(AsiMetadata.BbmdAsiType.SECTION == metadata.getBbmdAsiType()){
      Section qti = (Section)asiObject.getData();
      SectionMetadata sectionMetadata = metadata;
      qti.setAsiWrapper(asiObject);
      qti.setMetadata(sectionMetadata);

      // fix inconsistencies with the AsiObjects' obj_ref_bank_pk
      // and the selection/ordering data living in the xml
      // data.
      Id objrefid = asiObject.getObjectBankId();

      SelectionOrdering selectordr = qti.getSelectionOrdering();
      SourceBankReference srcbankref = null;

      // The reference is reconciled only when there is exactly one selection. With zero or several
      // selections it is left unchanged.
      if(null != selectordr && selectordr.getSelectionCount() == 1)
        srcbankref = selectordr.getSelection(0).getSourceBankReference();

      // comparing to the external id of the object bank
      if(null != objrefid &&
          null != srcbankref &&
          !objrefid.toExternalString().equals(
              srcbankref.getValue()) &&
              !srcbankref.getValue().startsWith("res")) // don't translate item identifier refs
        srcbankref.setValue(objrefid.toExternalString());

      return qti;
    }
    else if(AsiMetadata.BbmdAsiType.ITEM == metadata.getBbmdAsiType()){
      Item qti = (Item) asiObject.getData();
      ItemMetadata itemMetadata = metadata;
      // carry over the instructor notes from the item's own metadata
      metadata.setQmdInstructorNotes(qti.getMetadata().getQmdInstructorNotes());
      qti.setAsiWrapper(asiObject);
      qti.setMetadata(itemMetadata);
      return qti;
    }
    return null;
  }

  /**
   * Unlike the single-object invert, this version does not stamp the object id or reconcile the
   * bank reference. Unknown types leave a null slot at the same index.
   */
  public static Object[] invert(AsiObject[] asiObjects){
    Object[] qtiObjects = new Object[asiObjects.length];
    for(int i=0; i<asiObjects.length; i++){
      if(AsiMetadata.BbmdAsiType.ASSESSMENT == asiObjects[i].getMetadata().getBbmdAsiType()){
        Assessment qti = (Assessment)asiObjects[i].getData();
        AssessmentMetadata assessmentMetadata = asiObjects[i].getMetadata();
        qti.setAsiWrapper(asiObjects[i]);
        qti.setMetadata(assessmentMetadata);
        qtiObjects[i] = qti;
      }
      else if(AsiMetadata.BbmdAsiType.SECTION == asiObjects[i].getMetadata().getBbmdAsiType()){
        Section qti = (Section)asiObjects[i].getData();
        SectionMetadata sectionMetadata = asiObjects[i].getMetadata();
        qti.setAsiWrapper(asiObjects[i]);
        qti.setMetadata(sectionMetadata);
        qtiObjects[i] = qti;
      }
      else if(AsiMetadata.BbmdAsiType.ITEM == asiObjects[i].getMetadata().getBbmdAsiType()){
        Item qti = (Item) asiObjects[i].getData();
        ItemMetadata itemMetadata = asiObjects[i].getMetadata();
        // carry over the instructor notes from the item's own metadata
        itemMetadata.setQmdInstructorNotes(qti.getMetadata().getQmdInstructorNotes());
        qti.setAsiWrapper(asiObjects[i]);
        qti.setMetadata(itemMetadata);
        qtiObjects[i] = qti;
      }
      else{
        qtiObjects[i] = null;
      }
    }
    return qtiObjects;
  }
  
  /**
   * Inverts the <code>Assessment</code> into its <code>AsiObject</code> wrapper
   * @param qti assessment to invert
   * @return object of type <code>AsiObject</code>
   */
  public static AsiObject invert(Assessment qti){
    // Detaches the wrapper. A second call returns null.
    AsiObject object = qti.getAsiWrapper();
    qti.setAsiWrapper(null);
    return object;
  }

  /**
   * Each element is detached in place, and the result has the same length and order.
   */
  public static AsiObject[] invert(Assessment[] qtiObjects){
    AsiObject[] asiObjects = new AsiObject[qtiObjects.length];
    for(int i=0; i<qtiObjects.length; i++){
      AsiObject asiObject = qtiObjects[i].getAsiWrapper();
      qtiObjects[i].setAsiWrapper(null);
      asiObjects[i] = asiObject;
    }
    return asiObjects;
  }

  /**
   * Inverts the <code>Section</code> into its <code>AsiObject</code> wrapper
   * @param qti section to invert
   * @return object of type <code>AsiObject</code>
   */
  public static AsiObject invert(Section qti){
    AsiObject object = qti.getAsiWrapper();
    qti.setAsiWrapper(null);
    return object;
  }

  public static AsiObject[] invert(Section[] qtiObjects){
    AsiObject[] asiObjects = new AsiObject[qtiObjects.length];
    for(int i=0; i<qtiObjects.length; i++){
      AsiObject asiObject = qtiObjects[i].getAsiWrapper();
      qtiObjects[i].setAsiWrapper(null);
      asiObjects[i] = asiObject;
    }
    return asiObjects;
  }
  
  /**
   * Inverts the <code>Item</code> into its <code>AsiObject</code> wrapper
   * @param qti item to invert
   * @return object of type <code>AsiObject</code>
   */
  public static AsiObject invert(Item qti){
    AsiObject object = qti.getAsiWrapper();
    qti.setAsiWrapper(null);
    return object;
  }

  public static AsiObject[] invert(Item[] qtiObjects){
    AsiObject[] asiObjects = new AsiObject[qtiObjects.length];
    for(int i=0; i<qtiObjects.length; i++){
      AsiObject asiObject = qtiObjects[i].getAsiWrapper();
      qtiObjects[i].setAsiWrapper(null);
      asiObjects[i] = asiObject;
    }
    return asiObjects;
  }



  /**
   * Wraps an <code>Assessment</code> in a <code>AsiObject</code>.
   * This is useful for saving root elements of type <code>Assessment</code> and supports recursive save, 
   * update and retrieval.
   * @param qti to persist.
   * @param courseId 
   */
  public static AsiObject createAsiWrapper(Assessment qti, Id courseId)
  {
    // Creates a two-way link: the wrapper holds the assessment as its data, and the assessment
    // points back to the wrapper.
    AsiObject object = new AsiObject();
    // Existing metadata must be an AsiMetadata, or the cast throws.
    AsiMetadata assessmentMetadata = (AsiMetadata)qti.getMetadata();
    AsiMetadata metadata = null;
    if(null == assessmentMetadata){
      // With no metadata, the wrapper's own metadata is stamped with the type and the new
      // wrapper's id, then shared with the element.
      metadata = object.getMetadata();
      metadata.setBbmdAsiType(AsiMetadata.BbmdAsiType.ASSESSMENT);
      metadata.setBbmdAsiObjectId(object.getId().toExternalString());
      qti.setMetadata(metadata);
    }else{
      // Existing metadata is copied into the wrapper, and the element is then given the wrapper's
      // metadata, so both share one metadata object.
      object.setMetadataFrom(assessmentMetadata);
      metadata = object.getMetadata();
      qti.setMetadata(metadata);
    }
    object.setData(qti);
    object.setCourseId(courseId);
    qti.setAsiWrapper(object);
    return object;
  }

  /**
   * Wraps an array of <code>Assessment</code>s in an array <code>AsiObject</code>.
   * This is useful for saving root elements of type <code>Assessment</code> and supports recursive save, 
   * update and retrieval.
   * @param qtiArray of <code>Assessment</code>s to persist.
   * @param courseId 
   */
  public static AsiObject[] createAsiWrapper(Assessment[] qtiArray, Id courseId)
  {
    // The array versions wrap each element in order. For sections and items, all elements share
    // one parentId.
    AsiObject[] objectArray = new AsiObject[qtiArray.length];
    for(int i=0; i < qtiArray.length; i++){
      objectArray[i] = createAsiWrapper(qtiArray[i], courseId);
    }
    return objectArray;
  }

  /**
   * Wraps an <code>Section</code> in a <code>AsiObject</code>.
   * This is useful for saving root elements of type <code>Section</code> and supports recursive save, 
   * update and retrieval.
   * @param qti to persist.
   * @param courseId 
   */
  public static AsiObject createAsiWrapper(Section qti, Id courseId, Id parentId)
  {
    // This is the same as the assessment wrapper, except that the section also gets parentId as
    // its container.
    AsiObject object = new AsiObject();
    AsiMetadata sectionMetadata = (AsiMetadata)qti.getMetadata();
    AsiMetadata metadata = null;
    if(null == sectionMetadata){
      metadata = object.getMetadata();
      metadata.setBbmdAsiType(AsiMetadata.BbmdAsiType.SECTION);
      metadata.setBbmdAsiObjectId(object.getId().toExternalString());
      qti.setMetadata(metadata);
    }else{
      object.setMetadataFrom(sectionMetadata);
      metadata = object.getMetadata();
      qti.setMetadata(metadata);
    }
    object.setData(qti);
    object.setContainerId(parentId);
    object.setCourseId(courseId);
    qti.setAsiWrapper(object);
    return object;
  }

  /**
   * Wraps an array of <code>Section</code>s in a array <code>AsiObject</code>.
   * This is useful for saving root elements of type <code>Section</code> and supports recursive save, 
   * update and retrieval.
   * @param qtiArray to persist.
   * @param courseId 
   */
  public static AsiObject[] createAsiWrapper(Section[] qtiArray, Id courseId, Id parentId)
  {
    AsiObject[] objectArray = new AsiObject[qtiArray.length];
    for(int i=0; i < qtiArray.length; i++){
      objectArray[i] = createAsiWrapper(qtiArray[i], courseId, parentId);
    }
    return objectArray;
  }

  /**
   * Wraps an <code>Item</code> in a <code>AsiObject</code>. This is useful for
   * saving root elements of type <code>Item</code> and supports save, update
   * and retrieval.
   * @param qti to persist.
   * @param courseId
   */
  public static AsiObject createAsiWrapper(Item qti, Id courseId, Id parentId)
  {
    // This is the same as the section wrapper, with the ITEM type.
    AsiObject object = new AsiObject();
    AsiMetadata itemMetadata = (AsiMetadata)qti.getMetadata();
    AsiMetadata metadata = null;
    if(null == itemMetadata){
      metadata = object.getMetadata();
      metadata.setBbmdAsiType(AsiMetadata.BbmdAsiType.ITEM);
      metadata.setBbmdAsiObjectId(object.getId().toExternalString());
      qti.setMetadata(metadata);
    }else{
      object.setMetadataFrom(itemMetadata);
      metadata = object.getMetadata();
      qti.setMetadata(metadata);
    }
    object.setData(qti);
    object.setContainerId(parentId);
    object.setCourseId(courseId);
    qti.setAsiWrapper(object);
    return object;
  }

  /**
   * Wraps an array of <code>Item</code>s in a array <code>AsiObject</code>.
   * This is useful for saving root elements of type <code>Item</code> and supports recursive save,
   * update and retrieval.
   * @param qtiArray to persist.
   * @param courseId
   */
  public static AsiObject[] createAsiWrapper(Item[] qtiArray, Id courseId, Id parentId)
  {
    AsiObject[] objectArray = new AsiObject[qtiArray.length];
    for(int i=0; i < qtiArray.length; i++){
      objectArray[i] = createAsiWrapper(qtiArray[i], courseId, parentId);
    }
    return objectArray;
  }



}
