-- The stored procedures of the SQL Server stand-in (H2) for the tests and the README example, as Java methods in
-- blackboard.db.standin.
-- Delete procedures, called by DeleteProcedureQuery as <table>_dl(pk1).
CREATE ALIAS category_dl FOR "blackboard.db.standin.CategoryProcedures.deleteCategory";
CREATE ALIAS item_category_dl FOR "blackboard.db.standin.CategoryProcedures.deleteItemCategory";
CREATE ALIAS qti_asi_data_dl FOR "blackboard.db.standin.AsiDataProcedures.delete";
CREATE ALIAS qti_result_data_dl FOR "blackboard.db.standin.ResultDataProcedures.delete";
-- qti_asi_data
CREATE ALIAS update_qti_bbmd_dtmod FOR "blackboard.db.standin.AsiDataProcedures.updateDateModified";
CREATE ALIAS update_qti_absscore_max FOR "blackboard.db.standin.AsiDataProcedures.updateAbsoluteScoreMax";
CREATE ALIAS reposition_qti_asi_data FOR "blackboard.db.standin.AsiDataProcedures.reposition";
-- Returns the new pk1: {? = call qti_asi_data_clone(?, ?, ?)}
CREATE ALIAS qti_asi_data_clone FOR "blackboard.db.standin.AsiDataProcedures.cloneAsiData";
-- qti_result_data
CREATE ALIAS qti_result_data_rm FOR "blackboard.db.standin.ResultDataProcedures.deleteByAsiObject";
CREATE ALIAS update_qti_res_bbmd_dtmod FOR "blackboard.db.standin.ResultDataProcedures.updateDateModified";
