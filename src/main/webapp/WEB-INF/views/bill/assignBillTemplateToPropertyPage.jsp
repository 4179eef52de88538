<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bill template per property</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${memberBillType == 2 ? 'Supplementary bill' : 'Bill'} template per property</h2>
<%@ include file="_billTemplateSelect.jspf" %>
<button type="button" id="assignBillTemplate">Assign the template to the selected properties</button>
<table id="billTemplatePropertyGrid"></table><div id="billTemplatePropertyGridPager"></div>
<form method="post" action="${ctx}/bill/saveBillTemplateAssignPage.htm"><button type="submit">Done</button></form>
<script>
$("#assignBillTemplate").click(function() {
	var propertyIds = $("#billTemplatePropertyGrid").jqGrid("getGridParam", "selarrrow");
	if (!$("#billTemplateSelect").val() || !propertyIds.length) { alert("Choose a template and properties."); return; }
	$.post("${ctx}/ajaxbill/assignBillTemplateToProperties.htm", {templateID: $("#billTemplateSelect").val(),
		propertyIds: propertyIds.join(","), memberBillType: "${memberBillType}"}, function() {
		$("#billTemplatePropertyGrid").trigger("reloadGrid");
	}, "json");
});
$("#billTemplatePropertyGrid").jqGrid({
	url: "${ctx}/ajaxbill/getSocietyPropertiesGridForBillTemplateAssign.htm", datatype: "json", mtype: "GET",
	colNames: ["Building", "Property", "Area", "Bill template", "Supplementary bill template"],
	colModel: [{name: "buildingName", sortable: false}, {name: "propertyName", sortable: false}, {name: "propertyArea", sortable: false},
		{name: "billTemplateName", sortable: false}, {name: "supplementaryBillTemplateName", sortable: false}],
	rowNum: 50, pager: "#billTemplatePropertyGridPager", multiselect: true, viewrecords: true
});
</script>
</body>
</html>
