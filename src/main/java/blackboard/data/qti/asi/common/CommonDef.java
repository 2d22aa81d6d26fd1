/*
 * Groups string keys by kind: identifiers of the owning course, assessment, section, item and
 * container; two link identifiers; single attributes of an assessment object; and names of its
 * nested collections. It extends BbObjectDef, so implementers also inherit that interface's keys,
 * and the whole interface is marked deprecated.
 */
package blackboard.data.qti.asi.common;

import blackboard.data.BbObjectDef;

/**
 * Provides named constants for the common attributes of assessment data
 * objects.
 * 
 * @see BbObjectDef
 */
@Deprecated
public interface CommonDef
   extends
      BbObjectDef
{
   /**
    * Each value is the constant's name in mixed case without underscores, for example COURSE_ID
    * maps to "CourseId"; the trailing markers exclude these literals from translation tooling.
    */
   public static final String COURSE_ID            = "CourseId"; //$NON-NLS-1$
   public static final String ASSESSMENT_ID        = "AssessmentId"; //$NON-NLS-1$
   public static final String SECTION_ID           = "SectionId"; //$NON-NLS-1$
   public static final String ITEM_ID              = "ItemId"; //$NON-NLS-1$
   public static final String CONTAINER_ID         = "ContainerId"; //$NON-NLS-1$

   /**
    * Keys for the two link-style identifiers, kept apart from the container identifiers above.
    */
   public static final String PLIRID               = "PlirId"; //$NON-NLS-1$
   public static final String LINKREFID            = "LinkRefId"; //$NON-NLS-1$

   /**
    * Keys for single-valued attributes: identifier, title, view, duration, position and the three
    * display switches for feedback, hints and solutions.
    */
   public static final String IDENT                = "Ident"; //$NON-NLS-1$
   public static final String TITLE                = "Title"; //$NON-NLS-1$
   public static final String VIEW                 = "View"; //$NON-NLS-1$
   public static final String DURATION             = "Duration"; //$NON-NLS-1$
   public static final String POSITION             = "Position"; //$NON-NLS-1$
   public static final String FEEDBACK_SWITCH      = "FeedbackSwitch"; //$NON-NLS-1$
   public static final String HINT_SWITCH          = "HintSwitch"; //$NON-NLS-1$
   public static final String SOLUTION_SWITCH      = "SolutionSwitch"; //$NON-NLS-1$

   /**
    * Keys for collection-valued or structured attributes such as material, flow blocks, controls,
    * pre- and postconditions, feedback, metadata, rubrics and objectives.
    */
   public static final String REFERENCE            = "Reference"; //$NON-NLS-1$
   public static final String PRESENTATION_MATERIAL = "PresentationMaterial"; //$NON-NLS-1$
   public static final String FLOW_BLOCKS          = "FlowBlocks"; //$NON-NLS-1$
   public static final String CONTROLS             = "Controls"; //$NON-NLS-1$
   public static final String PRECONDITIONS        = "Preconditions"; //$NON-NLS-1$
   public static final String POSTCONDITIONS       = "Postconditions"; //$NON-NLS-1$
   public static final String FEEDBACK             = "Feedback"; //$NON-NLS-1$
   public static final String METADATA             = "Metadata"; //$NON-NLS-1$
   public static final String RUBRICS              = "Rubrics"; //$NON-NLS-1$
   public static final String OBJECTIVES           = "Objectives"; //$NON-NLS-1$
}
