<%@ page contentType="text/html; charset=UTF-8" import="net.sf.jasperreports.engine.export.HtmlExporter,net.sf.jasperreports.export.*" %>
<!DOCTYPE html>
<html>
<head><title>Bill</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="voucherId" value="${empty param.voucherId ? sessionScope.sessionCommonModelMap.voucherId : param.voucherId}" />
<form method="post" action="${ctx}/bill/printSocietyPropertyDetailBillPage.htm" target="_blank">
	<input type="hidden" name="voucherId" value="${voucherId}" />
	<button type="submit">Print</button>
	<a href="${ctx}/bill/editSocietyPropertyDetailBillPage.htm?voucherId=${voucherId}">Correct</a>
	<a href="${ctx}/bill/showSocietyBillPage.htm">All bills</a>
</form>
<%
HtmlExporter exporter = new HtmlExporter();
exporter.setExporterInput(new SimpleExporterInput((net.sf.jasperreports.engine.JasperPrint) request.getAttribute("jp")));
SimpleHtmlExporterConfiguration configuration = new SimpleHtmlExporterConfiguration();
configuration.setHtmlHeader("");
configuration.setHtmlFooter("");
exporter.setConfiguration(configuration);
exporter.setExporterOutput(new SimpleHtmlExporterOutput(out));
exporter.exportReport();
%>
</body>
</html>
