update qti_asi_data
   set bbmd_keywords = null
 where crsmain_pk1 = :courseId
   and bbmd_asi_type = 3
   and pk1 <= :lastUpgradedId
